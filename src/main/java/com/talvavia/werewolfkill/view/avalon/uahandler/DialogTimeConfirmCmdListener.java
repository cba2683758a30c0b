/*
 * Routes a command response to DialogUAHandler.handleTimeConfirmCallback for the
 * AvalonTimeConfirmDialog captured at construction. Unlike the assassinate listeners, which also
 * hold a time-confirm dialog, it carries no activity, so only the dialog reaches the handler.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonTimeConfirmDialog;

public final class DialogTimeConfirmCmdListener implements CmdListener {
    public final AvalonTimeConfirmDialog timeConfirmDialog;

    public DialogTimeConfirmCmdListener(AvalonTimeConfirmDialog avalonTimeConfirmDialog) {
        this.timeConfirmDialog = avalonTimeConfirmDialog;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // Returns the callback's boolean unchanged as this listener's result, with the body passed
        // uncast.
        return DialogUAHandler.handleTimeConfirmCallback(this.timeConfirmDialog, commandIn, absCmdInBody, cmdInError);
    }
}
