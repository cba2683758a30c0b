/*
 * Receives a loaded chat user and hands it, together with the requested mute value and uid, to
 * ChatUserInfoManager to update the local copy.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import com.talvavia.lib.baseutil.interfaces.DataCallback;

import callback.util.DataCallbackHelper;

public final class MuteUpdateCallback implements DataCallback<ChatUserInfo> {
    public final ChatUserInfoManager manager;
    public final boolean mute;
    public final long uid;

    public MuteUpdateCallback(ChatUserInfoManager manager, boolean mute, long uid) {
        this.manager = manager;
        this.mute = mute;
        this.uid = uid;
    }

    @Override
    public final void onSuccess(ChatUserInfo chatUserInfo) {
        // Goes through the static onMuteLoaded because applyMute is private to the manager.
        ChatUserInfoManager.onMuteLoaded(manager, mute, uid, chatUserInfo);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        // Errors go to DataCallbackHelper, and no mute change is applied.
        DataCallbackHelper.handleError(this, throwable, errorCode, message);
    }
}
