/*
 * Receives a loaded ChatGroupInfo and passes it, with the stored activity, to
 * GroupChatActivity.updateGroupTitleStatic.
 */
package com.talvavia.werewolfkill.view.chat.group;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfo;

public final class GroupInfoCallback implements DataCallback<ChatGroupInfo> {
    public final GroupChatActivity activity;

    public GroupInfoCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ChatGroupInfo t) {
        GroupChatActivity.updateGroupTitleStatic(activity, t);
    }

    @Override
    public void onError(Throwable e, int errCode, String errMsg) {
        DataCallback.super.onError(e, errCode, errMsg);
    }
}
