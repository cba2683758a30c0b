/*
 * Forwards a command response to DialogUAHandler.callbackAudioDone with the AvalonCheckUserDialog
 * supplied at construction, and returns that callback's result.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog;

public final class ChooseUserDismissCmdListener implements CmdListener {
    public final AvalonCheckUserDialog checkUserDialog;

    public ChooseUserDismissCmdListener(AvalonCheckUserDialog avalonCheckUserDialog) {
        this.checkUserDialog = avalonCheckUserDialog;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // This listener has the same field and constructor shape as the other ChooseUser listeners
        // but calls callbackAudioDone. Swapping one listener class for another changes which
        // callback handles the response.
        return DialogUAHandler.callbackAudioDone(this.checkUserDialog, commandIn, absCmdInBody, cmdInError);
    }
}
