/*
 * Relays a command response to BottomUAHandlerAvalon.onAddSpeakResult, together with a boolean
 * fixed when the listener is built.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class BottomUAHandlerCmdListener implements CmdListener {
    /**
     * This listener holds no handler or view reference. This boolean is the only state it adds to
     * what onAddSpeakResult receives with the command, and it cannot change after construction.
     */
    public final boolean isEditMode;

    public BottomUAHandlerCmdListener(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        return BottomUAHandlerAvalon.onAddSpeakResult(this.isEditMode, commandIn, absCmdInBody, cmdInError);
    }
}
