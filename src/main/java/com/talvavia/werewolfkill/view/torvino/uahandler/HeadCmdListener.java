/*
 * Carries the result of a socket command back to the head handler. An isSelf flag set at
 * construction is forwarded with the handler and the command's data to
 * BloodTWUAHandlerHead.onCmdResult.
 */
package com.talvavia.werewolfkill.view.torvino.uahandler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class HeadCmdListener implements CmdListener {
    /**
     * Fixed at construction and forwarded unchanged, so one listener always reports for the same
     * case.
     */
    public final boolean isSelf;
    public final BloodTWUAHandlerHead handler;

    // Falls back to the interface's default handling.
    @Override
    public void onDone() {
        CmdListenerRegistry.onDone(this);
    }

    public HeadCmdListener(boolean isSelf, BloodTWUAHandlerHead handler) {
        this.isSelf = isSelf;
        this.handler = handler;
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The return value comes straight from onCmdResult.
        return BloodTWUAHandlerHead.onCmdResult(this.isSelf, this.handler, commandIn, absCmdInBody, cmdInError);
    }
}
