/*
 * Shows a title-and-message dialog. Each parenthesised run of digits in the message, such as
 * "(10086)", becomes an underlined, white, clickable span that passes the parsed id to an
 * OnUserIdClickListener. The constructor builds a WKTipDialogDismissListener that points back at
 * this dialog, and onCreate attaches it to the dismiss button and the root view, so both close the
 * dialog. showContent is called from onCreate with the title and message fields.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.WkTipDialogBinding;
import com.talvavia.werewolfkill.util.NumberUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WKTipDialog extends BaseAppCompatDialog {

    private WkTipDialogBinding binding;
    private String title;
    private String message;

    protected WKTipDialog() {
        super(null);
        // Created here so the field is already set when onCreate attaches it.
        WKTipDialogDismissListener listener = new WKTipDialogDismissListener();
        listener.dialog = this;
        dismissClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(WkTipDialogBinding.class);

        showContent(this.title, this.message);
        binding.tvDismiss.setOnClickListener(this.dismissClickListener);
        binding.getRoot().setOnClickListener(this.dismissClickListener);
        setContentView(binding.getRoot());
    }

    private void showContent(String title, String message) {
        this.title = title;
        this.message = message;
        binding.tvTitle.setText(title);
        // A null message becomes empty so that the matcher and SpannableString get a non-null
        // value; the title is set as given.
        if (message == null) {
            message = "";
        }

        // 括号中的数字作为可点击的用户 id
        String pattern = "\\([0-9]+\\)";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(message);
        SpannableString spanText = new SpannableString(message);
        // Each match gets three spans over the same range. In "see (10086)" the range covers
        // "(10086)", and a click strips the brackets and parses 10086.
        while (m.find()) {
            String matched = m.group();
            spanText.setSpan(new UnderlineSpan(), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // matched is captured per match, so each span parses its own id. Results of 0
                    // or less, including the 0L fallback, are ignored, as are clicks when no
                    // listener is set.
                    long uid = NumberUtil.parseLong(matched.replace("(", "").replace(")", ""), 0L);
                    if (uid > 0 && userIdClickListener != null) {
                        userIdClickListener.onUserIdClick(uid);
                    }
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(Color.WHITE), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvMessage.setText(spanText);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        binding.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private View.OnClickListener dismissClickListener;
    /**
     * Read at click time, so it may be set after the dialog is shown.
     */
    private OnUserIdClickListener userIdClickListener;

    public void setOnUserIdClickListener(OnUserIdClickListener userIdClickListener) {
        this.userIdClickListener = userIdClickListener;
    }

    public interface OnUserIdClickListener {
        public void onUserIdClick(long uid);
    }
}
