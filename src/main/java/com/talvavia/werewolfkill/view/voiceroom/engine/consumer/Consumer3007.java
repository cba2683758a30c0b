/*
 * Appends each non-null chat command to the engine's message list as a chat-text message; errors
 * for this command are ignored.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3007_Message;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ChatTextTip;

public class Consumer3007 extends BaseConsumer<CMD_3007_Message> {
    @Override
    public void onConsume(CMD_3007_Message cmd) {
        // A null body adds no message.
        if (cmd != null) {
            engine.addMessage(new MsgVM_ChatTextTip(cmd));
        }

    }

    @Override
    public void onError(CmdInError cmdError) {

    }

}
