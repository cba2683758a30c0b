package com.talvavia.werewolfkill.view.voiceroom.turtle.dialog;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

/**
 * Routes turtle operation results to the given option dialog's change-room handler.
 */
public final class TurtleOptionEventCmdListener implements CmdListener<CMD_4043_TurtleOpResult> {

    public final TurtleOptionDialog dialog;

    public TurtleOptionEventCmdListener(TurtleOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        // Registration with CmdListenerRegistry happens in onDone, not in the constructor.
        CmdListenerRegistry.register(this);
    }

    // Forwards the turtle operation result to the option dialog's change-room handler
    @Override
    public final boolean onCommand(CommandIn in, CMD_4043_TurtleOpResult body, CmdInError e) {
        // Any other body type throws ClassCastException in the generic bridge.
        return dialog.handleChangeRoomResult(in, body, e);
    }
}
