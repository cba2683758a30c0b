/*
 * Adapts a user lookup to the bottom bar handler. On success, the loaded user and the handler
 * captured at construction go to BloodTWUAHandlerBottom.onUserLoaded.
 */
package com.talvavia.werewolfkill.view.torvino.uahandler;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

public final class BottomUserCallback implements DataCallback<IUser> {
    public final BloodTWUAHandlerBottom handler;

    // Falls back to the interface's default error handling.
    @Override
    public void onError(Throwable e, int code, String msg) {
        DataCallbackHelper.handleError(this, e, code, msg);
    }

    public BottomUserCallback(BloodTWUAHandlerBottom handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(IUser data) {
        // The static handler receives the handler instance explicitly, since this callback holds
        // no other state.
        BloodTWUAHandlerBottom.onUserLoaded(handler, data);
    }
}
