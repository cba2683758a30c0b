/*
 * Bridges command 4043 turtle-op results from the socket listener registry to Consumer3044, and
 * onCommand returns whatever processOpResult returns.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4043_TurtleOpResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

/**
 * Passes 4043 turtle-op results to Consumer3044.processOpResult. Any body that is not
 * CMD_4043_TurtleOpResult throws ClassCastException in the generic bridge.
 */
public final class TurtleOpListener implements CmdListener<CMD_4043_TurtleOpResult> {

    @Override
    public final boolean onCommand(CommandIn in, CMD_4043_TurtleOpResult body, CmdInError error) {
        return Consumer3044.processOpResult(in, body, error);
    }

    /**
     * On completion this same instance is passed again to CmdListenerRegistry.register.
     */
    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }
}
