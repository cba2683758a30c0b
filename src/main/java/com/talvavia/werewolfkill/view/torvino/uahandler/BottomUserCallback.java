package com.talvavia.werewolfkill.view.torvino.uahandler;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

/**
 * Passes the loaded user on to BloodTWUAHandlerBottom.onUserLoaded for the handler it was built
 * with.
 */
public final class BottomUserCallback implements DataCallback {
    public final BloodTWUAHandlerBottom handler;

    // Falls back to the interface's default error handling.
    @Override
    public void onError(Throwable e, int code, String msg) {
        DataCallbackHelper.default$onError(this, e, code, msg);
    }

    public BottomUserCallback(BloodTWUAHandlerBottom handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(Object data) {
        BloodTWUAHandlerBottom.onUserLoaded(handler, (IUser) data);
    }
}
