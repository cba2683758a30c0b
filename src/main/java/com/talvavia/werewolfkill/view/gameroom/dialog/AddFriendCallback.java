/*
 * Handles an async data result: on success it casts the payload to SingleMsg and passes it to
 * AddFriendDialog.dispatchSingleMsg, and on error it delegates to DataCallbackHelper.handleError.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import callback.util.DataCallbackHelper;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.libchat.SingleMsg;

public final class AddFriendCallback implements DataCallback {
    @Override
    public final void onSuccess(Object data) {
        AddFriendDialog.dispatchSingleMsg((SingleMsg) data);
    }

    @Override
    public void onError(Throwable error, int code, String msg) {
        DataCallbackHelper.handleError(this, error, code, msg);
    }
}
