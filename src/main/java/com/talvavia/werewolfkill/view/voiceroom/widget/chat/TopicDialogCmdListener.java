/*
 * Socket reply listener for a topic-category selection. It holds the dialog that sent the request
 * and forwards each reply to TopicChatSelectTopicDialog.handleSelectResult, which either toasts
 * the error or dismisses the dialog.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.chat;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;

public final class TopicDialogCmdListener implements CmdListener {
    public final TopicChatSelectTopicDialog dialog;

    public TopicDialogCmdListener(TopicChatSelectTopicDialog topicChatSelectTopicDialog) {
        this.dialog = topicChatSelectTopicDialog;
    }

    @Override
    public final boolean onCommand(CommandIn commandIn, AbsCmdInBody body, CmdInError error) {
        // Returns the dialog's result unchanged: true after an error toast, false after a
        // successful dismiss.
        return TopicChatSelectTopicDialog.handleSelectResult(dialog, commandIn, body, error);
    }

    @Override
    public void onDone() {
        CmdListenerRegistry.register(this);
    }
}
