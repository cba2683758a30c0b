/*
 * Ties an image-message send command to the private chat dialog that sent it. The listener keeps
 * the message and the dialog, and when the socket reports a result it hands both, with the
 * command, body and error, to BTPrivateChatDialog.onSendResult.
 */
package com.talvavia.werewolfkill.view.torvino.dialog.chat;

import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg;

public final class ImageSendCmdListener implements CmdListener {
    public final BTPrivateChatDialog dialog;
    public final GameMsg msg;

    public ImageSendCmdListener(GameMsg msg, BTPrivateChatDialog dialog) {
        this.msg = msg;
        this.dialog = dialog;
    }

    // Falls back to the interface's default handling.
    @Override
    public void onDone() {
        CmdListenerRegistry.onDone(this);
    }

    @Override
    public final boolean onCommand(CommandIn cmdIn, AbsCmdInBody body, CmdInError cmdInError) {
        // The boolean from onSendResult is returned unchanged, so that method alone decides what
        // this listener reports for the command.
        return BTPrivateChatDialog.onSendResult(msg, dialog, cmdIn, body, cmdInError);
    }
}
