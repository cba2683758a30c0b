/*
 * Result callback for forwarding a text message. Success casts the untyped result to SingleMsg and
 * hands it to ChatMsgItemTextView.forwardMessage, which posts the forward event and toast. Errors
 * go to DataCallbackHelper.handleError.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import callback.util.DataCallbackHelper;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.SingleMsg;

public final class TextForwardCallback implements DataCallback {
    @Override
    public final void onSuccess(Object msg) {ChatMsgItemTextView.forwardMessage((SingleMsg) msg);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }
}
