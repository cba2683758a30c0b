/*
 * Passes a command response to AssassinateDialogActivity.handleApplyChoiceB, supplying the
 * time-confirm dialog and the assassinate activity captured at construction. It has the same
 * fields and constructor as AssassinateDialogCmdListener; the two differ only in calling
 * handleApplyChoiceB rather than handleApplyChoiceA.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTimeConfirmDialog;

public final class AssassinateConfirmCmdListener implements CmdListener {
    public final AssassinateDialogActivity assassinateActivity;
    public final AvalonTimeConfirmDialog timeConfirmDialog;

    /**
     * The constructor takes the dialog first and the activity second, the same order they take in
     * the handleApplyChoiceB call, while the fields are declared the other way round.
     */
    public AssassinateConfirmCmdListener(AvalonTimeConfirmDialog avalonTimeConfirmDialog, AssassinateDialogActivity assassinateDialogActivity) {
        this.timeConfirmDialog = avalonTimeConfirmDialog;
        this.assassinateActivity = assassinateDialogActivity;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        return AssassinateDialogActivity.handleApplyChoiceB(this.timeConfirmDialog, this.assassinateActivity, commandIn, absCmdInBody, cmdInError);
    }
}
