/*
 * Passes a loaded IUser, with the stored activity, to SingleChatActivity.updateUserTitle.
 */
package com.talvavia.werewolfkill.view.chat.single;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

public final class SingleUserInfoCallback implements DataCallback<IUser> {
    public final SingleChatActivity activity;

    public SingleUserInfoCallback(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(IUser t) {
        SingleChatActivity.updateUserTitle(activity, t);
    }

    @Override
    public void onError(Throwable e, int errCode, String errMsg) {
        DataCallback.super.onError(e, errCode, errMsg);
    }
}
