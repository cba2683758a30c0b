/*
 * Routes the result of sending a chat message back to a SendGiftDialog. On success, the stored
 * dialog and the sent IChatMsg go to SendGiftDialog.forwardChatMsg. On error, this callback and
 * the error details go to DataCallbackHelper.handleError.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.IChatMsg;

import callback.util.DataCallbackHelper;

public final class ChatMsgSendCallback implements DataCallback<IChatMsg> {
    public final SendGiftDialog dialog;

    public ChatMsgSendCallback(SendGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(IChatMsg data) {
        SendGiftDialog.forwardChatMsg(dialog,data);

    }

    @Override
    public void onError(Throwable t, int errorCode, String message) {
        DataCallbackHelper.handleError(this, t, errorCode, message);
    }
}
