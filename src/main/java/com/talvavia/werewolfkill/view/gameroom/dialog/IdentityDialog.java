/*
 * Shows a role-introduction dialog for a role id looked up through GameRole.find. One cancelable
 * flag controls whether the back key, a touch outside, or a tap on the content closes the dialog.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.IdentityDialogBinding;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameRole;

/**
 * 角色介绍弹窗
 */
public class IdentityDialog extends BaseAppCompatDialog {

    private IdentityDialogBinding binding;

    private int roleId;
    private boolean cancelable;

    private GameRole role;

    public IdentityDialog(Context context, int role_id, boolean cancelable) {
        super(context);
        this.roleId = role_id;
        this.cancelable = cancelable;
    }

    private void bindRole() {
        // An id that GameRole.find cannot resolve leaves every view as inflated, with no image or
        // text set.
        role = GameRole.find(roleId);
        if (role == null) return;

        binding.imgRoleLand.setImageResource(role.landscapeResId);
        binding.tvRoleName.setText(role.role_name);
        binding.tvDestination.setText(role.destination);
        binding.tvSkill.setText(role.skill);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Dismisses the dialog only when it was built as cancelable.
        if (cancelable) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applying the flag here keeps the back key and outside touches consistent with the tap
        // handler below.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        binding = inflateBinding(IdentityDialogBinding.class);
        // A tap anywhere on the content closes the dialog, but only when it is cancelable.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) dismiss();
            }
        });

        setContentView(binding.getRoot());

        bindRole();
    }
}
