/*
 * Publishes an auction result. When the current user is the bidder in bid_info, that bid's prop
 * count and coins are passed negated to consumeSpecialPropAndCoins for the auction's gift.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3031_AuctionResult;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionResult;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;

public class Consumer3031 extends BaseConsumer<CMD_3031_AuctionResult> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3031_AuctionResult data) {

        // The new AuctionResult copies only success and bid_info from the push.
        AuctionResult r = new AuctionResult();
        r.success = data.success;
        r.bid_info = data.bid_info;
        engine.auctionResult.setValue(r);

        // This clearing runs before the lookup below, so when the room is not open, auctionInfo is
        // null there and no adjustment is made.
        if (!VoiceRoomActivity.roomOpen) {
            engine.auctionInfo.setValue(null);
        }

        boolean success = data.bid_info != null && UserInfoProvider.getInstance().isCurrentUser(data.bid_info.uid);
        if (success) {
            AuctionInfo auction = engine.auctionInfo.getValue();
            if (auction != null) {
                UserInfoProvider.getInstance().consumeSpecialPropAndCoins(
                        auction.gift_id,
                        data.bid_info.prop_num * -1,
                        data.bid_info.coin * -1);
            }
        }
    }
}
