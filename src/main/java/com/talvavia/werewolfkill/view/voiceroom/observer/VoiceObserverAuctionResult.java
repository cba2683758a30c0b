/*
 * When an auction result arrives, dismisses every open per-seat bid popup, empties the static
 * popup map shared with the bid observer, and then shows the result view. A null result changes
 * nothing.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionResult;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.AuctionUserBidPopup;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

public class VoiceObserverAuctionResult extends BaseObserver1<AuctionResult>{

    public VoiceRoomActivity activity;

    public VoiceObserverAuctionResult(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(AuctionResult result) {
        if (result == null) return;

        //关闭所有的竞价暂时面板
        if (CollectionUtil.isMapNotEmpty(VoiceRoomActivity.auctionBidPopups)) {
            // Every popup is dismissed before the map is cleared, so no popup can remain on screen
            // without an entry in the map.
            for (AuctionUserBidPopup popup: VoiceRoomActivity.auctionBidPopups.values()) {
                popup.dismiss();
            }
            VoiceRoomActivity.auctionBidPopups.clear();
        }
        // The result view is shown only after the popups are gone, so seat popups never overlap
        // it.
        activity.binding.auctionResultView.showResult(activity, result);
    }
}
