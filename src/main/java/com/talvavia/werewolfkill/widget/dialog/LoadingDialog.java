/*
 * A loading dialog with an optional message, sized by an optional LoadingDialogConfig. Every
 * setting is applied once in onCreate, so changing config fields afterwards does not affect a
 * dialog that is already created. With no config, the layout's own sizes and BaseDialog's cancel
 * behaviour are kept.
 */
package com.talvavia.werewolfkill.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.werewolfkill.databinding.LoadingDialogViewBinding;

public class LoadingDialog extends BaseDialog {

    // 可设置内部的尺寸内容 不传就使用默认值
    public static class LoadingDialogConfig {
        /**
         * Size, message margin and text size treat 0 or less as keeping the default, but the four
         * paddings are always applied, so a padding left at 0 removes the layout's padding on that
         * side.
         */
        public int size;
        public int paddingTop;
        public int paddingBottom;
        public int paddingLeft;
        public int paddingRight;
        public int messageMarginTop;
        public int messageTextSize;
        /**
         * Both flags default to false, so passing any config makes the dialog non-cancelable
         * unless they are set.
         */
        public boolean cancelable;
        public boolean cancelOnTouchOutside;
    }

    private Context context;
    private String message;
    private LoadingDialogConfig config;
    private LoadingDialogViewBinding binding;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        this(context, message, null);
    }

    public LoadingDialog(Context context, String message, LoadingDialogConfig config) {
        super(context);
        this.context = context;
        this.message = message;
        this.config = config;
    }

    @Override
    protected float getDimAmount() {
        // A fixed, very light dim behind the window, regardless of config.
        return 0.05f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before setContentView below, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = LoadingDialogViewBinding.inflate(LayoutInflater.from(context));
        if (StringUtil.isNotEmpty(message)) {
            binding.tvLoadingMsg.setText(message);
        }

        if (config != null) {
            binding.layoutSquare.setPadding(config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom);
            if (config.size > 0) {
                binding.qmuiLoading.setSize(config.size);
            }
            if (config.messageMarginTop > 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.tvLoadingMsg.getLayoutParams();
                lp.topMargin = config.messageMarginTop;
                // Set back on the view so the changed margin takes effect.
                binding.tvLoadingMsg.setLayoutParams(lp);
            }
            if (config.messageTextSize > 0) {
                // Pixels rather than sp, so the value is not scaled by the user's font size
                // setting.
                binding.tvLoadingMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.messageTextSize);
            }
            setCancelable(config.cancelable);
            setCanceledOnTouchOutside(config.cancelOnTouchOutside);
        }
        setContentView(binding.getRoot());
        // A transparent window background, so only the layout's own square is visible and not the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
