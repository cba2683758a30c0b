/*
 * Forwards a loaded ChatUserInfo, together with the stored activity and the caller's own
 * DataCallback, to SingleChatActivity.onUserLoaded.
 */
package com.talvavia.werewolfkill.view.chat.single;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.ChatUserInfo;

public final class SingleUserCallback implements DataCallback<ChatUserInfo> {
    public final SingleChatActivity activity;

    /**
     * Raw-typed callback handed on unchanged with the loaded user.
     */
    public final DataCallback callback;

    public SingleUserCallback(SingleChatActivity activity, DataCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(ChatUserInfo t) {
        SingleChatActivity.onUserLoaded(activity, callback, t);
    }

    @Override
    public void onError(Throwable e, int errCode, String errMsg) {
        DataCallback.super.onError(e, errCode, errMsg);
    }
}
