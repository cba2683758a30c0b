/*
 * Receives a loaded IUser list through DataCallback.onSuccess and passes it to
 * SeatUAHandlerAvalon.onSeatDataLoaded, together with the player, seat view and seat handler
 * captured at construction.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView;

import java.util.List;

public final class SeatUAHandlerDataCallback implements DataCallback<List<IUser>> {
    public final SeatUAHandlerAvalon seatHandler;
    public final Player player;
    public final RoomSeatView seatView;

    /**
     * The constructor takes player, seat view and handler in the same order onSeatDataLoaded
     * receives them, with the data list appended last.
     */
    public SeatUAHandlerDataCallback(Player player, RoomSeatView roomSeatView, SeatUAHandlerAvalon seatUAHandlerAvalon) {
        this.player = player;
        this.seatView = roomSeatView;
        this.seatHandler = seatUAHandlerAvalon;
    }

    @Override // com.talvavia.lib.baseutil.interfaces.DataCallback
    public void onError(Throwable throwable, int code, String message) {
        // Errors fall back to the DataCallback default and never reach onSeatDataLoaded.
        DataCallback.super.onError(throwable, code, message);
    }

    @Override // com.talvavia.lib.baseutil.interfaces.DataCallback
    public final void onSuccess(List<IUser> data) {
        SeatUAHandlerAvalon.onSeatDataLoaded(this.player, this.seatView, this.seatHandler, data);
    }
}
