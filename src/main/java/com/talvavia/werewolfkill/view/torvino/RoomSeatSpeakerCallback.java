/*
 * Receives an asynchronously loaded user and hands it to the activity's static speaker update. The
 * room activity, seat view and speaker event captured when the request was made go with it, and
 * failures go to the shared error helper.
 */
package com.talvavia.werewolfkill.view.torvino;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.event.SpeakerEvent;
import com.talvavia.werewolfkill.view.chat.bean.IUser;
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView;

import callback.util.DataCallbackHelper;

public final class RoomSeatSpeakerCallback implements DataCallback<IUser> {
    public final TorviNoRoomActivity activity;

    public final RoomSeatView seatView;

    public final SpeakerEvent speakerEvent;

    public RoomSeatSpeakerCallback(TorviNoRoomActivity activity, RoomSeatView seatView, SpeakerEvent speakerEvent) {
        this.activity = activity;
        this.seatView = seatView;
        // The event is stored at request time in a final field, so the update uses the event that
        // started this lookup.
        this.speakerEvent = speakerEvent;
    }

    @Override
    public final void onSuccess(IUser data) {
        TorviNoRoomActivity.updateSpeakerStatic(this.activity, this.seatView, this.speakerEvent, data);
    }

    @Override
    public void onError(Throwable throwable, int errorCode, String message) {
        // The callback itself is passed along so the helper can tell which request failed.
        DataCallbackHelper.handleError(this,throwable,errorCode,message);
    }
}
