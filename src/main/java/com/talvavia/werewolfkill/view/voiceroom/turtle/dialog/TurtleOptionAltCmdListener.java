/*
 * Routes each turtle operation result command to the given option dialog's clue-check handler and
 * returns that handler's boolean as its own.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class TurtleOptionAltCmdListener implements CmdListener<CMD_4043_TurtleOpResult> {

    /**
     * The dialog whose handleCheckClueResult receives every result delivered here.
     */
    public final TurtleOptionDialog dialog;

    public TurtleOptionAltCmdListener(TurtleOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        // Registration with CmdListenerRegistry happens here rather than in the constructor, so
        // creating the listener alone does not register it.
        CmdListenerRegistry.register(this);
    }

    @Override
    public final boolean onCommand(CommandIn in, CMD_4043_TurtleOpResult body, CmdInError e) {
        // Any other body type throws ClassCastException in the generic bridge. The result passes
        // through unchanged.
        return dialog.handleCheckClueResult(in, body, e);
    }
}
