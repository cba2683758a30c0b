/*
 * Delivers a loaded user to the game-result row holder it was created for, through the holder's
 * static bind method. Load errors go to the shared callback helper.
 */
package com.talvavia.werewolfkill.view.torvino.adapter;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

public final class BloodTwGameResultHolderCallback implements DataCallback<IUser> {
    public final BloodTwGameResultAdapter.BloodTwGameResultViewHolder holder;

    public BloodTwGameResultHolderCallback(
            BloodTwGameResultAdapter.BloodTwGameResultViewHolder holder) {
        // The holder reference is fixed here, so the bind targets this object, whatever it is
        // showing when the load completes.
        this.holder = holder;
    }

    @Override
    public final void onSuccess(IUser data) {
        BloodTwGameResultAdapter.BloodTwGameResultViewHolder.bindUserInfo(this.holder, data);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this,throwable,errorCode,message);
    }
}
