package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

/**
 * The seat index is fixed at construction and handed to forwardVoteResult with every command.
 */
public final class BloodVoteUserCmdListener implements CmdListener {
    public final BloodVoteUserDialog dialog;

    public final int seatIndex;

    public BloodVoteUserCmdListener(BloodVoteUserDialog bloodVoteUserDialog, int i) {
        this.dialog = bloodVoteUserDialog;
        this.seatIndex = i;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The handler's boolean is returned unchanged as this listener's result.
        return BloodVoteUserDialog.forwardVoteResult(this.dialog, this.seatIndex, commandIn, absCmdInBody,cmdInError);
    }
}
