/*
 * A single-field input dialog driven by a Config that is set before the dialog is created.
 * onCreate inflates the layout, applies title, hint, input type, length limit and confirm text,
 * then focuses the field and asks for the soft keyboard. Clicks on the close icon and the confirm
 * button go through onClick to a ClickCallBack, which receives the dialog itself. Neither click
 * dismisses the dialog here, so the callback decides whether to close it.
 */
package com.talvavia.werewolfkill.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.BaseInputDialogBinding;

/**
 * 一个输入框的弹窗 可以设置 hint值 和 标题值 这里定死只有一个输入框 不支持多个了
 */

public class BaseInputDialog extends BaseAppCompatDialog implements View.OnClickListener {
    private ClickCallBack callback;

    protected BaseInputDialogBinding binding;

    private Config config;
    /**
     * Fixed at construction; the one-argument constructor shows the close icon.
     */
    private boolean showClose;

    public BaseInputDialog(Context context) {
        this(context, true);
    }

    public BaseInputDialog(Context context, boolean showClose) {
        super(context);
        this.showClose = showClose;
    }

    public static class Config {
        public String title;
        public String hint;
        /**
         * MAX_VALUE stands for no limit: onCreate adds a length filter only when this was changed.
         */
        public int maxLength = Integer.MAX_VALUE;
        public String confirmText;
        /**
         * Always applied in onCreate, replacing the input type set in the layout.
         */
        public int inputType = InputType.TYPE_CLASS_TEXT;
    }

    public interface ClickCallBack {
        void onSureClick(String content, BaseInputDialog dialog);

        void onCloseClick(BaseInputDialog dialog);
    }

    /**
     * 聚焦输入框，呼出键盘
     */
    private void focusInput(EditText input) {
        if (input == null) {
            return;
        }


        // If the field cannot take focus, the keyboard is not requested.
        if (!input.requestFocus()) {
            return;
        }

        // Posted to the view's queue with a 200 ms delay instead of shown at once, so the request
        // runs on the UI thread after the dialog window has been set up.
        input.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) input.getContext().getApplicationContext()
                        .getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT marks the request as not coming from an explicit user action.
                imm.showSoftInput(input,
                        InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    public void setClickCallBack(ClickCallBack callback) {
        this.callback = callback;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.iconClose) {
            if (callback != null) {
                callback.onCloseClick(this);
            }
        } else if (v == binding.btnSure) {
            // Text is read at click time and passed untrimmed; an empty string is used if the
            // field view is absent.
            String inputStr = binding.edInput != null ? binding.edInput.getText().toString() : "";
            if (callback != null) {
                callback.onSureClick(inputStr, this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = inflateBinding(BaseInputDialogBinding.class);
        // The binding must exist before any click arrives, since onClick compares against its
        // views.
        setContentView(binding.getRoot());

        binding.iconClose.setOnClickListener(this);
        binding.iconClose.setVisibility(showClose ? View.VISIBLE : View.GONE);

        // Without a config the dialog closes right after creation; the close icon was already
        // wired above.
        if (config == null) {
            dismiss();
            return;
        }

        if (binding.tvTitle != null && !TextUtils.isEmpty(config.title)) {
            binding.tvTitle.setText(config.title);
        }
        if (binding.edInput != null && !TextUtils.isEmpty(config.hint)) {
            binding.edInput.setHint(config.hint);
        }
        binding.edInput.setInputType(config.inputType);
        if (config.maxLength != Integer.MAX_VALUE) {
            // setFilters replaces any filters declared on the field, so maxLength 10 leaves a
            // single 10-character length filter.
            binding.edInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(config.maxLength)});
        }
        binding.edInput.getMaxEms();
        binding.btnSure.setOnClickListener(this);
        if (binding.btnSure != null && !TextUtils.isEmpty(config.confirmText)) {
            binding.btnSure.setText(config.confirmText);
        }

        // Done last, after every setting has been applied to the field.
        focusInput(binding.edInput);
    }

}
