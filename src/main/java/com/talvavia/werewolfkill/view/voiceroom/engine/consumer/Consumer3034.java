/*
 * Publishes a draw game result to the singleton engine, except when the engine state is On_HungUp,
 * in which case the push is dropped.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3034_DrawGameResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.engine.EngineState;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

public class Consumer3034 extends BaseConsumer<CMD_3034_DrawGameResult> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3034_DrawGameResult data) {
        // A null engine state does not block publishing; only the On_HungUp value does.
        if (VoiceRoomEngine.instance().engineState.getValue() != null && VoiceRoomEngine.instance().engineState.getValue() == EngineState.On_HungUp) {
            return;
        }

        VoiceRoomEngine.instance().drawGameResult.setValue(data);
    }
}
