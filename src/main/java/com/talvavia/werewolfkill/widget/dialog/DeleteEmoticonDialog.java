/*
 * A confirm/cancel dialog driven by a Config passed to the constructor. The config must not be
 * null, since initViews and getDimAmount read it directly. onCreate inflates the layout, then
 * initViews applies title, button texts and colors and wires the buttons. Each button first calls
 * its listener, if one is set, and then dismisses. A tap on the root view also dismisses, without
 * calling either listener.
 */
package com.talvavia.werewolfkill.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnRevokeListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.DeleteEmoticonDialogBinding;

public class DeleteEmoticonDialog extends BaseDialog {
    public static class Config {
        public String title;
        public String cancelText;
        public String confirmText;
        public OnConfirmListener confirmListener;
        public OnRevokeListener cancelListener;
        public boolean showTitle = true;
        public boolean dismissOnTouchOutside = false;
        public boolean showCancel = true;
        /**
         * Colors are ARGB ints; both defaults are fully opaque, with alpha 0xFF.
         */
        public int cancelColor = 0xFF999999;
        public int confirmColor = 0xFF00CC46;
        /**
         * Zero falls back to BaseDialog's dim amount; any other value, negatives included, is used
         * as given.
         */
        public float dimAmount = 0f; // 0表示使用默认值
    }

    private Config config;
    private DeleteEmoticonDialogBinding binding;

    public DeleteEmoticonDialog(Context context, Config config) {
        super(context);
        this.config = config;
    }

    private void initViews() {
        // A null or empty title keeps the layout's own text, while visibility is still set by
        // showTitle.
        if (config.title != null && config.title.length() > 0) {
            binding.tvTitle.setText(config.title);
        }
        binding.tvTitle.setVisibility(config.showTitle ? View.VISIBLE : View.GONE);
        boolean showTitle = config.showTitle;


        // When cancel is hidden, the confirm button is given a separate background resource.
        if (config.showCancel) {
            if (isNotEmpty(config.cancelText)) {
                binding.tvCancel.setText(config.cancelText);
            }
            binding.tvCancel.setTextColor(config.cancelColor);
            binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.cancelListener != null) {
                        config.cancelListener.onRevoke();
                    }
                    // The listener runs before dismiss, so it still sees the dialog showing.
                    dismiss();
                }
            });
            binding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            binding.tvCancel.setVisibility(View.GONE);
            binding.tvConfirm.setBackgroundResource(R.drawable.delete_emoticon_dialog_tv_confirm);
        }

        if (isNotEmpty(config.confirmText)) {
            binding.tvConfirm.setText(config.confirmText);
        }
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.confirmListener != null) {
                    config.confirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    protected float getDimAmount() {
        if (config.dimAmount == 0) {
            return super.getDimAmount();
        } else {
            return config.dimAmount;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent view; setContentView below attaches the root to the dialog.
        binding = DeleteEmoticonDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Clicks on the two buttons are taken by their own listeners, so only taps on the rest of
        // the root reach this one.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initViews();
    }
}
