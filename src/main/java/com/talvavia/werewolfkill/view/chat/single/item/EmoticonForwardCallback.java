/*
 * Result callback for a forwarded emoticon message. Success passes the sent SingleMsg to
 * ChatMsgItemEmoticonView.forward, and errors go unchanged to DataCallbackHelper.handleError.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import callback.util.DataCallbackHelper;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.SingleMsg;

public final class EmoticonForwardCallback implements DataCallback<SingleMsg> {
    @Override
    public final void onSuccess(SingleMsg msg) {ChatMsgItemEmoticonView.forward(msg);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }
}
