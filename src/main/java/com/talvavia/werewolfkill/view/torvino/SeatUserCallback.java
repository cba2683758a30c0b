/*
 * Passes a loaded user to the activity's static vote-user update, together with the room activity
 * and two seat numbers fixed at construction. Errors go to the shared error helper.
 */
package com.talvavia.werewolfkill.view.torvino;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import callback.util.DataCallbackHelper;

public final class SeatUserCallback implements DataCallback<IUser> {
    public final TorviNoRoomActivity activity;

    public final int seatIndex;

    public final int targetSeat;

    public SeatUserCallback(TorviNoRoomActivity activity, int seatIndex, int targetSeat) {
        this.activity = activity;
        this.seatIndex = seatIndex;
        // Both seats are ints, so swapping the constructor arguments still compiles but silently
        // swaps them in the update call.
        this.targetSeat = targetSeat;
    }

    @Override
    public final void onSuccess(IUser data) {
        TorviNoRoomActivity.updateVoteUserStatic(this.activity, this.seatIndex, this.targetSeat, data);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        DataCallbackHelper.handleError(this,throwable,errorCode,message);
    }
}
