/*
 * Shows or hides the auction setup view to match the auction switch flag, and treats a null flag
 * as off.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverAuctionSwitch extends BaseObserver1<Boolean> {

    public VoiceRoomActivity activity;

    public VoiceObserverAuctionSwitch(VoiceRoomActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onValueChanged(Boolean switchOn) {
        activity.binding.layoutVoiceRoomCenter.auctionInitView.updateVisibility(activity, switchOn != null && switchOn);
    }
}
