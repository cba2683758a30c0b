/*
 * Shows a two-choice dialog. Either choice reports its action, exit room or open hung-up, to an
 * optional listener and then dismisses the dialog.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.HungUpPmsDialogBinding;

public class HungUpPmsDialog extends BaseAppCompatDialog {

    public HungUpPmsDialog(Context context) {
        super(context);
    }

    /**
     * Assigned in onCreate, so it stays null until the dialog is first created.
     */
    private HungUpPmsDialogBinding binding;

    public interface OnActionListener {
        void onExitRoom();

        void onOpenHungUp();
    }

    /**
     * Public and also settable through setOnActionListener; when it is null, a click only
     * dismisses the dialog.
     */
    public OnActionListener listener;

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and then set as content, so the dialog window supplies the
        // layout root.
        binding = HungUpPmsDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.tvExitRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onExitRoom();
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });
        binding.tvToOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOpenHungUp();
                }
                dismiss();
            }
        });
    }
}
