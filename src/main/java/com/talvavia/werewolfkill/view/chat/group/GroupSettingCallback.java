/*
 * Receives a loaded Conversation and passes it, with the stored settings activity, to
 * GroupChatSettingActivity.updateConversation.
 */
package com.talvavia.werewolfkill.view.chat.group;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.Conversation;

public final class GroupSettingCallback implements DataCallback<Conversation> {
    public final GroupChatSettingActivity activity;

    public GroupSettingCallback(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Conversation t) {
        GroupChatSettingActivity.updateConversation(activity, t);
    }

    @Override
    public void onError(Throwable e, int errCode, String errMsg) {
        DataCallback.super.onError(e, errCode, errMsg);
    }
}
