/*
 * Bottom-placed text-entry dialog driven by an EditDialogConfig. onCreate applies the config's
 * hint, preset text, length limit and button label, then opens the keyboard. Tapping send checks
 * emptiness against allowEmpty, passes the text to the optional listener and closes the dialog.
 */
package com.talvavia.werewolfkill.view.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.EditDialogBinding;

public class EditDialog extends BaseAppCompatDialog {
    private EditDialogBinding binding;
    private EditDialogConfig config;
    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only btnSend gets this listener, so this check only guards against reuse on other
            // views.
            if (view == EditDialog.this.binding.btnSend) {
                String text = EditDialog.this.binding.editText.getText().toString();
                // With allowEmpty false and an empty box, the hint is shown as a toast and the
                // dialog stays open.
                if (!EditDialog.this.config.allowEmpty && StringUtil.isEmpty(text)) {
                    ToastUtil.showById(EditDialog.this.config.hint);
                    return;
                }
                // The listener is optional; without one, send just closes the dialog.
                if (EditDialog.this.config.listener != null) {
                    EditDialog.this.config.listener.onSend(text);
                }
                // Runs after onSend, so the listener sees the dialog still showing.
                EditDialog.this.dismiss();
            }
        }
    };

    public interface SendClickListener {
        void onSend(String text);
    }

    @Override
    protected int getGravity() {
        // 80 is the value of Android's Gravity.BOTTOM.
        return 80;
    }

    /**
     * hint and buttonText are string resource ids; hint is reused as the empty-input toast.
     */
    public static class EditDialogConfig {
        public boolean allowEmpty;
        public int buttonText;
        public int hint;
        public SendClickListener listener;
        public int maxLength;
        public String text;
    }

    @Override
    protected float getDimAmount() {
        // 0.5 is midway in Android's 0-to-1 window dim range.
        return 0.5f;
    }

    /**
     * The config is only read later, in onCreate and on send, so it must be non-null before the
     * dialog is shown.
     */
    public EditDialog(Context context, EditDialogConfig editDialogConfig) {
        super(context);
        this.config = editDialogConfig;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding exists only from here on; the send listener relies on it being set.
        EditDialogBinding inflate = EditDialogBinding.inflate(LayoutInflater.from(getContext()));
        this.binding = inflate;
        setContentView(inflate.getRoot());
        this.binding.editText.setHint(this.config.hint);
        if (StringUtil.isNotEmpty(this.config.text)) {
            this.binding.editText.setText(this.config.text);
            // Puts the cursor after the preset text, for example at 3 for "abc".
            this.binding.editText.setSelection(this.config.text.length());
        }
        // This replaces any earlier filters. A maxLength of 0 would block all typing.
        this.binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.config.maxLength)});
        this.binding.btnSend.setText(this.config.buttonText);
        this.binding.btnSend.setOnClickListener(this.sendClickListener);
        QMUIKeyboardHelper.showKeyboard(this.binding.editText, true);
    }
}
