/*
 * Publishes each draw result push as it is to the singleton engine's drawResult, a null push
 * included, and does nothing else.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3033_DrawResultInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

public class Consumer3033 extends BaseConsumer<CMD_3033_DrawResultInfo> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3033_DrawResultInfo data) {
        VoiceRoomEngine.instance().drawResult.setValue(data);

    }
}
