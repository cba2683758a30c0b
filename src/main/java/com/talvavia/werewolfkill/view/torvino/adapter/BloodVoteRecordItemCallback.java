package com.talvavia.werewolfkill.view.torvino.adapter;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteRecordUser;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

/**
 * Record user, special uid and game type are fixed at construction and passed back with the loaded
 * user, so the bind uses those values, not ones read later.
 */
public final class BloodVoteRecordItemCallback implements DataCallback<IUser> {
    public final BloodVoteDayRecordItemAdapter.BloodVoteRecordItemVH holder;

    public final BloodVoteRecordUser recordUser;

    public final long specialUid;

    public final int gameType;

    public BloodVoteRecordItemCallback(BloodVoteDayRecordItemAdapter.BloodVoteRecordItemVH holder,
                                       BloodVoteRecordUser recordUser, long specialUid, int gameType) {
        this.holder = holder;
        this.recordUser = recordUser;
        this.specialUid = specialUid;
        this.gameType = gameType;
    }

    @Override
    public final void onSuccess(IUser data) {
        BloodVoteDayRecordItemAdapter.BloodVoteRecordItemVH.bindBeVotedUser(this.holder, this.recordUser, this.specialUid, this.gameType, data);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this,throwable,errorCode,message);
    }
}
