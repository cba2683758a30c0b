/*
 * Passes each auction info update, null included, straight to the auction state view in the room's
 * center layout, which then redraws itself from that value.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverAuctionInfo extends BaseObserver1<AuctionInfo> {

    public VoiceRoomActivity activity;

    public VoiceObserverAuctionInfo(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(AuctionInfo info) {
        activity.binding.layoutVoiceRoomCenter.auctionStateView.setAuctionInfo(activity, info);
    }
}
