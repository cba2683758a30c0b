/*
 * A stateless command listener that registers itself in onDone and passes every command straight
 * to the player dialog's static error handler.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

/**
 * Being typed with the base body, commands reach the handler uncast.
 */
public final class BloodTWPlayerCmdListener implements CmdListener<AbsCmdInBody> {
    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The handler is static and gets no dialog, so every instance behaves the same.
        return BloodTWPlayerDialog.handleCmdError(commandIn, absCmdInBody, cmdInError);
    }
}
