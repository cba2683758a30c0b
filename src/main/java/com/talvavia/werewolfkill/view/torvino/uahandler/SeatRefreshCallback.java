/*
 * Adapts a user lookup made while refreshing a seat. It keeps the seat view, its SeatInfo and the
 * seat handler. On success, all three go to BloodTWUAHandlerSeat.onRefreshUserLoaded with the
 * loaded user, so the result lands on the seat that asked for it.
 */
package com.talvavia.werewolfkill.view.torvino.uahandler;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.torvino.bean.SeatInfo;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView;

import callback.util.DataCallbackHelper;

public final class SeatRefreshCallback implements DataCallback<IUser> {
    public final RoomSeatView seatView;
    public final SeatInfo seatInfo;
    public final BloodTWUAHandlerSeat handler;

    // Falls back to the interface's default error handling.
    @Override
    public void onError(Throwable e, int code, String msg) {
        DataCallbackHelper.handleError(this, e, code, msg);
    }

    public SeatRefreshCallback(RoomSeatView seatView, SeatInfo seatInfo, BloodTWUAHandlerSeat handler) {
        this.seatView = seatView;
        this.seatInfo = seatInfo;
        this.handler = handler;
    }

    @Override
    public final void onSuccess(IUser data) {
        // The seat view and SeatInfo are the ones captured at construction, even if the seat has
        // changed since the lookup began.
        BloodTWUAHandlerSeat.onRefreshUserLoaded(seatView, seatInfo, handler, data);
    }
}
