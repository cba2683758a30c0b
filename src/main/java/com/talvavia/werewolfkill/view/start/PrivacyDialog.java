/*
 * Shows the privacy agreement in a dialog that cannot be cancelled, so only its two buttons can
 * close it. Agree sends true and reject sends false to the DataCallback, and each then dismisses
 * the dialog. The agreement sentence holds three clickable spans that open the help, guide and
 * support documents through WebViewLauncher.
 */
package com.talvavia.werewolfkill.view.start;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.PrivacyDialogBinding;

public class PrivacyDialog extends BaseAppCompatDialog {
    /**
     * Receives true from the agree button and false from the reject button, each followed by
     * dismiss.
     */
    private final DataCallback<Boolean> callback;

    private PrivacyDialogBinding binding;

    public PrivacyDialog(@NonNull Context context, @NonNull DataCallback<Boolean> callback) {
        super(context);
        this.callback = callback;
    }

    private void setupViews() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.contentPanel.getLayoutParams();
        // content panel size: 3 / 4 of the display height
        layoutParams.matchConstraintMaxHeight = (int) ((float) ScreenUtil.getDisplayHeight(getContext()) * 3f / 4f);
        binding.contentPanel.setLayoutParams(layoutParams);

        // Lets the long content text scroll inside its own view when it is taller than the panel.
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        binding.btnAgree.setOnClickListener(this::onAgreeClicked);
        binding.tvReject.setOnClickListener(this::onRejectClicked);

        String fullStr = ResUtil.getString(R.string.agree_agreement_guide);
        String helpStr = ResUtil.getString(R.string.help_center);
        String guideStr = ResUtil.getString(R.string.community_guide);
        String supportStr = ResUtil.getString(R.string.update_protocol);

        SpannableString spanText = new SpannableString(fullStr);
        // Each span covers the first place its label appears in the full sentence, from that index
        // to the index plus the label's length.
        int helpStartIdx = fullStr.indexOf(helpStr);
        int guideStartIdx = fullStr.indexOf(guideStr);
        int supportStartIdx = fullStr.indexOf(supportStr);
        AgreementsSpan helpSpan = new AgreementsSpan(WebViewLauncher::openHelpDocs);
        spanText.setSpan(helpSpan, helpStartIdx, helpStartIdx + helpStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AgreementsSpan guideSpan = new AgreementsSpan(WebViewLauncher::openGuideDocs);
        spanText.setSpan(guideSpan, guideStartIdx, guideStartIdx + guideStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AgreementsSpan supportSpan = new AgreementsSpan(WebViewLauncher::openSupportDocs);
        spanText.setSpan(supportSpan, supportStartIdx, supportStartIdx + supportStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgree.setText(spanText);
        // Needed so that taps on the spans reach AgreementsSpan.onClick.
        binding.tvAgree.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(PrivacyDialogBinding.class);
        setContentView(binding.getRoot());
        // Back presses and outside touches do not close the dialog, so the callback is reached
        // only through agree or reject.
        setCancelable(false);
        // Runs after setContentView because it reads views from binding.
        setupViews();
    }

    private void onAgreeClicked(View v) {
        this.callback.onSuccess(true);
        dismiss();
    }

    private void onRejectClicked(View v) {
        this.callback.onSuccess(false);
        dismiss();
    }

    /**
     * Clickable part of the agreement sentence. It runs its Runnable when tapped and is drawn in a
     * fixed colour with no underline.
     */
    static class AgreementsSpan extends ClickableSpan {

        private final Runnable action;

        public AgreementsSpan(Runnable action) {
            this.action = action;
        }

        @Override
        public void onClick(@NonNull View widget) {
            action.run();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The superclass sets the default link style first, then the underline and colour are
            // overridden.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(0xFF9966FF);
        }
    }
}
