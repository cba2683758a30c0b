/*
 * Relays a user lookup back to the ChatMsgHolderItem it was built for. Success casts the result to
 * IUser and passes it, with that holder, to the static ChatMsgHolderItem.onUserInfo. Errors go to
 * DataCallbackHelper.handleError.
 */
package com.talvavia.werewolfkill.view.chat.single.item;

import callback.util.DataCallbackHelper;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

public final class UserDataCallback implements DataCallback {
    /**
     * Holder that receives the user, fixed at construction.
     */
    public final ChatMsgHolderItem holder;

    public UserDataCallback(ChatMsgHolderItem holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object user) {ChatMsgHolderItem.onUserInfo(this.holder, (IUser) user);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }
}
