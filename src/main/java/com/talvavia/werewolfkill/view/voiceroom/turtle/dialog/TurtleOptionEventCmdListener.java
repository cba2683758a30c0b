package com.talvavia.werewolfkill.view.voiceroom.turtle.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

/**
 * Routes turtle operation results to TurtleDetailDialog$initEvent$6$1.onOpResult for the given
 * option dialog.
 */
public final class TurtleOptionEventCmdListener implements CmdListener {

    public final TurtleOptionDialog dialog;

    public TurtleOptionEventCmdListener(TurtleOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        // Registration with CmdListenerRegistry happens in onDone, not in the constructor.
        CmdListenerRegistry.register(this);
    }

    // Forwards the turtle operation result to the option dialog's event handler
    @Override
    public final boolean onCommand(CommandIn in, AbsCmdInBody body, CmdInError e) {
        // The unchecked cast throws ClassCastException for any other body type.
        return TurtleOptionDialog$initEvent$6$1.onOpResult(
                    dialog,
                    in,
                    (CMD_4043_TurtleOpResult)body,
                    e);
    }
}
