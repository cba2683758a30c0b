/*
 * Publishes each emoji command through the engine singleton's emoji pair, with null as the second
 * value.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3017_Emoji;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

/**
 * 表情
 */
public class Consumer3017 extends BaseConsumer<CMD_3017_Emoji> {

    @Override
    public void onConsume(CMD_3017_Emoji cmd) {
        VoiceRoomEngine.instance().emoji.setValues(cmd, null);
    }

    @Override
    public void onError(CmdInError cmd) {

    }
}
