/*
 * Adapts a user lookup to the private chat dialog. The dialog is captured at construction, and a
 * successful result goes to BTPrivateChatDialog.onUserLoaded rather than onPeerLoaded.
 */
package com.talvavia.werewolfkill.view.torvino.dialog.chat;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

public final class PrivateChatUserCallback implements DataCallback<IUser> {
    public final BTPrivateChatDialog dialog;

    // Falls back to the interface's default error handling.
    @Override
    public void onError(Throwable e, int code, String msg) {
        DataCallbackHelper.handleError(this, e, code, msg);
    }

    public PrivateChatUserCallback(BTPrivateChatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(IUser data) {
        // The loaded user and the captured dialog are handed over together; this class adds no
        // handling of its own.
        BTPrivateChatDialog.onUserLoaded(dialog, data);
    }
}
