/*
 * Forwards every incoming socket command, with its body and error, to the static
 * TopicChatView.handleTopicRequest and returns its boolean; it keeps no view reference.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.chat;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class TopicRequestCmdListener implements CmdListener<AbsCmdInBody> {
    @Override
    public final boolean onCommand(CommandIn in, AbsCmdInBody body, CmdInError err) {
        return TopicChatView.handleTopicRequest(in, body, err);
    }
}
