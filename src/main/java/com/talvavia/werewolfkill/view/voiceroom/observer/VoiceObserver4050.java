/*
 * Ends the local user's speaking when the received long is greater than
 * TimeUtil.getElapsedSinceServerTime(). For example, 5000 against 4000 ends it; equal or smaller
 * values leave speaking as it is.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserver4050 extends BaseObserver1<Long> {

    public VoiceRoomActivity activity;

    public VoiceObserver4050(VoiceRoomActivity voiceRoomActivity) {
        this.activity = voiceRoomActivity;
    }

    @Override
    public void onValueChanged(Long response) {
        if (response > TimeUtil.getElapsedSinceServerTime()) {
            activity.binding.voiceRoomBottom.speakBtn.endSpeaking();
        }
    }
}
