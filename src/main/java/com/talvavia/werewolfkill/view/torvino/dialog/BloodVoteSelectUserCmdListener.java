/*
 * Relays socket replies for the vote target-selection dialog. The listener subscribes in onDone
 * and forwards each command, with the dialog captured at construction, to the dialog's static
 * select-response method, whose boolean it returns.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class BloodVoteSelectUserCmdListener implements CmdListener {
    public final BloodVoteSelectUserDialog dialog;

    public BloodVoteSelectUserCmdListener(BloodVoteSelectUserDialog bloodVoteSelectUserDialog) {
        // Final, so one listener is tied to a single dialog instance.
        this.dialog = bloodVoteSelectUserDialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The body is passed as the base type, so any narrowing is left to the handler.
        return BloodVoteSelectUserDialog.onSelectResponse(this.dialog, commandIn, absCmdInBody, cmdInError);
    }
}
