/*
 * Shows a confirm dialog whose title, message, button labels, visibility, listeners and dim level
 * all come from a Config object. setupContent applies the config once in onCreate, while the click
 * handlers and getDimAmount read config fields when they run. Each button runs its listener, if
 * one is set, and then dismisses; tapping the root dismisses without calling any listener.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnRevokeListener;
import com.talvavia.werewolfkill.databinding.DialogBattleConfirmBinding;

public class BattleConfirmDialog extends BaseDialog {

    protected Config config;
    protected DialogBattleConfirmBinding binding;

    public BattleConfirmDialog(Context context, Config config) {
        super(context);
        this.config = config;
    }

    @Override
    protected float getDimAmount() {
        // Only values from 0 to 1 inclusive are used, so 0.5 applies but 1.2 does not. The default
        // -1, or any other out-of-range value, falls back to the base dim amount.
        float dim = config.dimAmount;
        if (0 <= dim && dim <= 1) {
            return dim;
        } else {
            return super.getDimAmount();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBattleConfirmBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setupContent();
    }

    /**
     * 初始化按钮相关内容
     */
    private void setupContent() {
        // A null or empty title keeps the layout's own title text. titleVisible alone decides
        // whether the title shows.
        if (config.title != null && config.title.length() > 0) {
            binding.tvTitle.setText(config.title);
        }
        binding.tvTitle.setVisibility(config.titleVisible ? View.VISIBLE : View.GONE);

        binding.tvMsg.setText(config.message);

        // With cancelVisible false the cancel button is hidden and gets no listener, so
        // revokeListener can never run.
        if (config.cancelVisible) {
            if (isNotEmpty(config.cancelText)) {
                binding.btnCancel.setText(config.cancelText);
            }

            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (config.revokeListener != null) {
                        config.revokeListener.onRevoke();
                    }
                    dismiss();
                }
            });
            binding.btnCancel.setVisibility(View.VISIBLE);
        } else {
            binding.btnCancel.setVisibility(View.GONE);
        }

        if (isNotEmpty(config.confirmText)) {
            binding.btnConfirm.setText(config.confirmText);
        }

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (config.confirmListener != null) {
                    config.confirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }



    public static class Config {
        public OnRevokeListener revokeListener;
        public OnConfirmListener confirmListener;

        public String message;

        public String title;

        public String cancelText;

        public String confirmText;

        public boolean titleVisible = true;

        public boolean cancelVisible = true;

        /**
         * Negative by default so getDimAmount falls back to the base dim.
         */
        public float dimAmount = -1;

        public Config() {

        }
    }
}
