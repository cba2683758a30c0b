/*
 * Receives a loaded IUser and passes it, with the stored activity, to
 * GroupChatActivity.insertAtUserStatic.
 */
package com.talvavia.werewolfkill.view.chat.group;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

public final class GroupUserInfoCallback implements DataCallback<IUser> {
    public final GroupChatActivity activity;

    public GroupUserInfoCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(IUser t) {
        GroupChatActivity.insertAtUserStatic(activity, t);
    }

    @Override
    public void onError(Throwable e, int errCode, String errMsg) {
        DataCallback.super.onError(e, errCode, errMsg);
    }
}
