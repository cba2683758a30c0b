/*
 * Handles socket replies for the game-result dialog's host-like action. It registers itself in
 * onDone and forwards each command, together with the captured dialog, to the dialog's static
 * callback, returning its boolean.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class BloodTwGameResultCmdListener implements CmdListener {
    public final BloodTwGameResultDialog dialog;

    public BloodTwGameResultCmdListener(BloodTwGameResultDialog bloodTwGameResultDialog) {
        // Kept final, so the handler always acts on the dialog that created this listener.
        this.dialog = bloodTwGameResultDialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The body and error are passed on unchanged, so the handler must cope with whichever one
        // the socket layer supplies.
        return BloodTwGameResultDialog.onHostLikeCallback(this.dialog, commandIn, absCmdInBody, cmdInError);
    }
}
