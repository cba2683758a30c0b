/*
 * Passes a command response to AssassinateDialogActivity.handleApplyChoiceA with the time-confirm
 * dialog and assassinate activity stored at construction, and returns the handler's result
 * unchanged.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTimeConfirmDialog;

public final class AssassinateDialogCmdListener implements CmdListener {
    public final AssassinateDialogActivity assassinateActivity;
    public final AvalonTimeConfirmDialog timeConfirmDialog;

    public AssassinateDialogCmdListener(AvalonTimeConfirmDialog avalonTimeConfirmDialog, AssassinateDialogActivity assassinateDialogActivity) {
        this.timeConfirmDialog = avalonTimeConfirmDialog;
        this.assassinateActivity = assassinateDialogActivity;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // No cast is made, so the body reaches handleApplyChoiceA as a general AbsCmdInBody. The
        // dialog is the first argument and the activity the second, matching the constructor's
        // parameter order, and both are fixed for the life of this listener.
        return AssassinateDialogActivity.handleApplyChoiceA(this.timeConfirmDialog, this.assassinateActivity, commandIn, absCmdInBody, cmdInError);
    }
}
