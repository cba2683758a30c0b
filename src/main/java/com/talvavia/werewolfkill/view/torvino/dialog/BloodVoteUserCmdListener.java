/*
 * Relays socket replies for the vote dialog. It joins the command registry in onDone and passes
 * each command to the dialog's static forwarding method together with the captured dialog.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

/**
 * The vote type (1 give up, 2 agree) is fixed at construction and handed to forwardVoteResult
 * with every command.
 */
public final class BloodVoteUserCmdListener implements CmdListener {
    public final BloodVoteUserDialog dialog;

    /**
     * Not checked here, so any int given to the constructor reaches the handler as is.
     */
    public final int voteType;

    public BloodVoteUserCmdListener(BloodVoteUserDialog bloodVoteUserDialog, int voteType) {
        this.dialog = bloodVoteUserDialog;
        this.voteType = voteType;
    }

    @Override
    public void onDone() {
        // Construction alone does not subscribe the listener; onDone must run first.
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The boolean from the dialog handler is returned without change.
        return BloodVoteUserDialog.forwardVoteResult(this.dialog, this.voteType, commandIn, absCmdInBody, cmdInError);
    }
}
