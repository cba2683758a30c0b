/*
 * Listens for the reply to the legend selection submitted from its dialog. It registers itself
 * with the command registry in onDone and forwards each command, with the dialog, to the dialog's
 * static submit-response handler, whose boolean it returns.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class BloodLegendSelectCmdListener implements CmdListener {
    public final BloodLegendSelectDialog dialog;

    public BloodLegendSelectCmdListener(BloodLegendSelectDialog bloodLegendSelectDialog) {
        // The dialog is held by a final field, so the listener keeps a reference to it for as long
        // as the listener itself is reachable.
        this.dialog = bloodLegendSelectDialog;
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // Any command body type is passed through without a cast or check.
        return BloodLegendSelectDialog.onSubmitResponse(this.dialog, commandIn, absCmdInBody, cmdInError);
    }
}
