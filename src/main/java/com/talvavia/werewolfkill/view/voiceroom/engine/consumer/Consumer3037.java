/*
 * Stores a pushed chat topic on the first element of engine.roomInfo and publishes that same
 * object to engine.chatTopic.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3037_ChatTopic;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ChatTopic;

public class Consumer3037 extends BaseConsumer<CMD_3037_ChatTopic> {
    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3037_ChatTopic data) {
        // The chained assignment makes room info and chatTopic share one ChatTopic instance.
        ChatTopic t = engine.roomInfo.getFirst().chat = data.chat;
        engine.chatTopic.setValue(t);
    }
}
