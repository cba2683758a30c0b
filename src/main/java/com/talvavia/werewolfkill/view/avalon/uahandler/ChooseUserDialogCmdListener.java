/*
 * Hands each command response, with its body uncast, to a DialogUAHandler callback along with the
 * AvalonCheckUserDialog captured at construction. It returns that callback's boolean as its own
 * result.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog;

/**
 * One of four listeners that differ only in which DialogUAHandler callback
 * they call; this one calls callbackActionDone.
 */
public final class ChooseUserDialogCmdListener implements CmdListener {
    /**
     * Set once in the constructor and never reassigned, so each listener instance acts for a
     * single dialog; a listener for another dialog needs a new instance.
     */
    public final AvalonCheckUserDialog checkUserDialog;

    public ChooseUserDialogCmdListener(AvalonCheckUserDialog avalonCheckUserDialog) {
        this.checkUserDialog = avalonCheckUserDialog;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The error object is forwarded alongside the command and body, so callbackActionDone
        // receives all three in one call.
        return DialogUAHandler.callbackActionDone(this.checkUserDialog, commandIn, absCmdInBody, cmdInError);
    }
}
