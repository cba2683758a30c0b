/*
 * Receives vote-record replies for its dialog. After registering in onDone, it narrows each
 * command body to the vote-record type and hands it, along with the dialog, to the dialog's static
 * response handler.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6010_BTVoteRecord;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

/**
 * Implemented raw, so bodies arrive as the base type and must be cast below.
 */
public final class BloodVoteRecordCmdListener implements CmdListener {
    public final BloodVoteRecordDialog dialog;

    public BloodVoteRecordCmdListener(BloodVoteRecordDialog bloodVoteRecordDialog) {
        this.dialog = bloodVoteRecordDialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // A body of any other type throws ClassCastException here, while a null body passes the
        // cast and reaches the handler as null.
        return BloodVoteRecordDialog.onVoteRecordResponse(this.dialog, commandIn, (CMD_6010_BTVoteRecord) absCmdInBody, cmdInError);
    }
}
