package com.talvavia.werewolfkill.view.torvino.adapter;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

/**
 * Passes the loaded user to the holder's seat update; nothing else is kept.
 */
public final class BloodVoteRecordInTimeCallback implements DataCallback {
    public final BloodVoteRecordUserAdapter.BloodVoteRecordInTimeVH holder;

    public BloodVoteRecordInTimeCallback(
            BloodVoteRecordUserAdapter.BloodVoteRecordInTimeVH holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object data) {
        // A non-IUser result throws ClassCastException before updateSeatInfo runs.
        BloodVoteRecordUserAdapter.BloodVoteRecordInTimeVH.updateSeatInfo(this.holder, (IUser) data);
    }

    @Override
    public void onError(Throwable throwable, int i, String str) {
        DataCallbackHelper.handleError(this,throwable,i,str);
    }
}
