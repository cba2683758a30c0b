/*
 * Receives mic-forbid socket commands and passes each one, cast to CMD_4050_ForbiddenMic, together
 * with the engine it was built with, to VoiceRoomEngine.dispatchForbiddenMic, returning that
 * method's answer; when done it registers itself with CmdListenerRegistry.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4050_ForbiddenMic;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

/**
 * 麦位禁麦指令监听
 */
public final class ForbiddenMicCmdListener implements CmdListener {

    public final VoiceRoomEngine engine;

    public ForbiddenMicCmdListener(VoiceRoomEngine engine) {
        this.engine = engine;
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody cmdInBody, CmdInError error) {
        // The cast throws ClassCastException if any other body type is delivered here; a null body
        // passes through.
        CMD_4050_ForbiddenMic cmd = (CMD_4050_ForbiddenMic) cmdInBody;
        return VoiceRoomEngine.dispatchForbiddenMic(engine, commandIn, cmd, error);
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }
}
