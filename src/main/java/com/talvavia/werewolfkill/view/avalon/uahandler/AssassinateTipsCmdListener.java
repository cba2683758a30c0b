/*
 * Sends a command response to AssassinateDialogActivity.handleActionResponse together with the
 * CommonTipsDialog given at construction, and returns the handler's boolean.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.ui.dialog.CommonTipsDialog;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class AssassinateTipsCmdListener implements CmdListener {
    public final CommonTipsDialog tipsDialog;

    public AssassinateTipsCmdListener(CommonTipsDialog commonTipsDialog) {
        this.tipsDialog = commonTipsDialog;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // Only the tips dialog is captured, not an activity, and the static handler gets
        // everything else through its arguments. The body goes in uncast.
        return AssassinateDialogActivity.handleActionResponse(this.tipsDialog, commandIn, absCmdInBody, cmdInError);
    }
}
