/*
 * Shows a message dialog whose text, buttons, listeners and dim level all come from one Config
 * read after construction. bindConfig copies the Config into the inflated views. Confirm and
 * cancel each call their listener, if one is set, and then dismiss. A tap on the root view
 * dismisses without calling either listener. The config must not be null, since bindConfig and
 * getDimAmount read it directly.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.ui.dialog.base.BaseDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.ui.dialog.listener.OnRevokeListener;
import com.talvavia.werewolfkill.databinding.WkMessageDialogBinding;

public class WKMessageDialog extends BaseDialog {

    protected Config config;
    protected WkMessageDialogBinding binding;

    public WKMessageDialog(Context context, Config config) {
        super(context);
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WkMessageDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bindConfig();
    }

    private void bindConfig() {
        // A null or empty title leaves the layout's own title text; showTitle still controls
        // visibility separately.
        if (config.title != null && config.title.length() > 0) {
            binding.tvTitle.setText(config.title);
        }
        binding.tvTitle.setVisibility(config.showTitle ? View.VISIBLE : View.GONE);
        binding.tvMsg.setText(config.message);

        // With showCancel false, the cancel button is hidden and gets no listener.
        if (config.showCancel) {
            if (isNotEmpty(config.cancelText)) {
                binding.btnCancel.setText(config.cancelText);
            }
            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.cancelListener != null) {
                        config.cancelListener.onRevoke();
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

        // The confirm button is always wired, and its listener runs before dismiss.
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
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
        // Used only when between 0 and 1 inclusive: 0.6 gives 0.6, while the default -1 or a value
        // such as 1.5 falls back to the base dim amount.
        if (config.dimAmount >= 0 && config.dimAmount <= 1) {
            return config.dimAmount;
        }
        return super.getDimAmount();
    }

    public static class Config {
        public String title;
        public String message;
        public boolean showTitle = true;
        public boolean showCancel = true;
        public String cancelText;
        public OnRevokeListener cancelListener;
        public String confirmText;
        public OnConfirmListener confirmListener;
        public float dimAmount = -1;
    }
}
