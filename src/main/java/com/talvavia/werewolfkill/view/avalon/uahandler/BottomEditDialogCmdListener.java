/*
 * Relays a command response to BottomUAHandlerAvalon.handleBottomEditResult for the bottom handler
 * stored at construction, returning that method's boolean as this listener's result.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class BottomEditDialogCmdListener implements CmdListener {
    public final BottomUAHandlerAvalon bottomHandler;

    public BottomEditDialogCmdListener(BottomUAHandlerAvalon bottomUAHandlerAvalon) {
        this.bottomHandler = bottomUAHandlerAvalon;
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public void onDone() {
        CmdListener.super.onDone();
    }

    @Override // com.talvavia.werewolfkill.socket.listener.CmdListener
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
        // The handler instance is passed as the first argument of a static method, so one listener
        // stays tied to one BottomUAHandlerAvalon for its lifetime.
        return BottomUAHandlerAvalon.handleBottomEditResult(this.bottomHandler, commandIn, absCmdInBody, cmdInError);
    }
}
