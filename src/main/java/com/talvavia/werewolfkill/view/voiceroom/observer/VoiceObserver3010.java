/*
 * Stops the local user's speaking when their own seat is muted. The command's mute flag and seat
 * are matched against the engine's self seat. Then that seat's mic icon is hidden and the speak
 * button ends speaking.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3010_SeatMute;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserver3010 extends BaseObserver1<CMD_3010_SeatMute> {

    public VoiceRoomActivity activity;

    public VoiceObserver3010(VoiceRoomActivity voiceRoomActivity) {
        this.activity = voiceRoomActivity;
    }

    @Override
    public void onValueChanged(CMD_3010_SeatMute response) {
        if (response == null) {
            return;
        }

        if (response.mute) {
            int selfSeat = VoiceRoomEngine.instance().getSelfSeat();
            // A negative self seat never matches, which also keeps the seatViews index
            // non-negative.
            if (selfSeat >= 0 && selfSeat == response.seat) {
                activity.seatViews[selfSeat].hideMic();
                activity.binding.voiceRoomBottom.speakBtn.endSpeaking();
            }
        }
    }
}
