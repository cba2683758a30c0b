/*
 * Relays socket replies for the party wolf vote dialog. It registers itself in onDone and forwards
 * each command, with the captured dialog, to the dialog's static vote-response method, returning
 * that method's boolean.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class PartyWolfVoteCmdListener implements CmdListener {
    public final PartyWolfVoteDialog dialog;

    public PartyWolfVoteCmdListener(PartyWolfVoteDialog partyWolfVoteDialog) {
        // The dialog reference is final, so one listener serves one dialog.
        this.dialog = partyWolfVoteDialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The body and error are passed through untouched.
        return PartyWolfVoteDialog.onVoteResponse(this.dialog, commandIn, absCmdInBody, cmdInError);
    }
}
