/*
 * Shows or hides the mute mark on every seat from the keys of the map. For the user's own seat it
 * also disables the speak button when muted and refreshes it when not.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.widget.VoiceSeatView;

import java.util.HashMap;

public class VoiceObserverSeatMute extends BaseObserver1<HashMap<Integer, Object>> {
    public VoiceRoomActivity activity;

    public VoiceObserverSeatMute(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(HashMap<Integer, Object> integerStringHashMap) {
        for (int i = 0; i < CollectionUtil.arraySize(activity.seatViews); i++) {
            VoiceSeatView voiceSeatView = activity.seatViews[i];
            int selfSeat = VoiceRoomEngine.getInstance().getSelfSeat();
            // Only the presence of the seat index as a key counts, and values are ignored.
            boolean isMute = integerStringHashMap.containsKey(i);
            if (isMute) {
                voiceSeatView.showMute();
            } else {
                voiceSeatView.hideMute();
            }
            // With own seat 3 and keys {3}, seat 3 shows the mark and the speak button is
            // disabled. If the own seat matches no seat index, the button is left as it is.
            if (i == selfSeat) {
                if (isMute) {
                    activity.binding.voiceRoomBottom.speakBtn.setDisabledState();
                } else {
                    activity.binding.voiceRoomBottom.speakBtn.refreshState();
                }
            }
        }
    }
}
