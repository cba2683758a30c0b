/*
 * Hands a loaded user to the in-time vote record holder captured at construction by calling its
 * static seat-info update. Errors go to the shared callback helper.
 */
package com.talvavia.werewolfkill.view.torvino.adapter;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

public final class BloodVoteRecordInTimeCallback implements DataCallback<IUser> {
    public final BloodVoteRecordUserAdapter.BloodVoteRecordInTimeVH holder;

    public BloodVoteRecordInTimeCallback(
            BloodVoteRecordUserAdapter.BloodVoteRecordInTimeVH holder) {
        // The holder is fixed at construction, so the update reaches this holder object even if it
        // now shows different data.
        this.holder = holder;
    }

    @Override
    public final void onSuccess(IUser data) {
        BloodVoteRecordUserAdapter.BloodVoteRecordInTimeVH.updateSeatInfo(this.holder, data);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this,throwable,errorCode,message);
    }
}
