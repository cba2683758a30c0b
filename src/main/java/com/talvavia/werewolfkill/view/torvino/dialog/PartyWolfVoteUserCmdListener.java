/*
 * A stateless listener for the party wolf vote-user dialog: it registers itself in onDone and
 * forwards each command to that dialog's static vote-response method.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class PartyWolfVoteUserCmdListener implements CmdListener {
    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // No dialog instance is passed, so the static handler must find any state it needs on its
        // own.
        return PartyWolfVoteUserDialog.onVoteResponse(commandIn, absCmdInBody, cmdInError);
    }
}
