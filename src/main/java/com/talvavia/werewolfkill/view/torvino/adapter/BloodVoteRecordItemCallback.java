package com.talvavia.werewolfkill.view.torvino.adapter;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteRecordUser;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

/**
 * Record user, timestamp and position are fixed at construction and passed back with the loaded
 * user, so the bind uses those values, not ones read later.
 */
public final class BloodVoteRecordItemCallback implements DataCallback {
    public final BloodVoteDayRecordItemAdapter.BloodVoteRecordItemVH holder;

    public final BloodVoteRecordUser recordUser;

    public final long timestamp;

    public final int position;

    public BloodVoteRecordItemCallback(BloodVoteDayRecordItemAdapter.BloodVoteRecordItemVH holder,
                                       BloodVoteRecordUser recordUser, long timestamp, int position) {
        this.holder = holder;
        this.recordUser = recordUser;
        this.timestamp = timestamp;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object data) {
        // A null user passes the cast and reaches bindBeVotedUser as null.
        BloodVoteDayRecordItemAdapter.BloodVoteRecordItemVH.bindBeVotedUser(this.holder, this.recordUser, this.timestamp,this.position, (IUser) data);
    }

    @Override
    public void onError(Throwable throwable, int i, String str) {
        DataCallbackHelper.handleError(this,throwable,i,str);
    }
}
