/*
 * Forwards every incoming socket command, with its body and error, to the static
 * TopicChatView.handleTopicChange along with the chat view given at construction, and returns that
 * method's boolean result.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.chat;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;

public final class TopicChangeCmdListener implements CmdListener<AbsCmdInBody> {
    public final TopicChatView chatView;

    public TopicChangeCmdListener(TopicChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final boolean onCommand(CommandIn in, AbsCmdInBody body, CmdInError err) {
        return TopicChatView.handleTopicChange(chatView, in, body, err);
    }
}
