/*
 * Binds a loaded user into the action-table row holder captured at construction, using the
 * holder's static bind method. Failures are handed to the shared callback helper.
 */
package com.talvavia.werewolfkill.view.torvino.dialog;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

public final class TorviNoHolderUserCallback implements DataCallback<IUser> {
    public final TorviNoActionTableDialog.Holder holder;

    public TorviNoHolderUserCallback(TorviNoActionTableDialog.Holder holder) {
        // The holder is fixed here, so the bind targets this object whatever it is displaying when
        // the load completes.
        this.holder = holder;
    }

    @Override
    public final void onSuccess(IUser data) {
        TorviNoActionTableDialog.Holder.bindUserInfo(this.holder, data);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this,throwable,errorCode,message);
    }
}
