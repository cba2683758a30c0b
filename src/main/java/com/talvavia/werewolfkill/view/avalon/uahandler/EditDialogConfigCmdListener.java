/*
 * Relays a command response straight to BottomUAHandlerAvalon.handleEditConfigResult and returns
 * its result. The listener keeps no fields, so every instance behaves the same.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class EditDialogConfigCmdListener implements CmdListener {
    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // Only the command, body and error are passed, so the static handler gets no handler
        // instance or view from this listener.
        return BottomUAHandlerAvalon.handleEditConfigResult(commandIn, absCmdInBody, cmdInError);
    }
}
