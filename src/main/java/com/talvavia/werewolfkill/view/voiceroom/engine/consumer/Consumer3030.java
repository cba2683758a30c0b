/*
 * Applies an auction bid push. It records the bid in the current auction's bid map, posts a tip
 * naming the gift and price, republishes the auction with the new top three, and publishes a new
 * current-bid object. engine.auctionInfo must hold an auction, as it is mutated without a null
 * check.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine.consumer;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3030_AuctionBid;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionCurrentBid;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;
import com.talvavia.werewolfkill.view.voiceroom.message.vm.MsgVM_ActionTip;

import java.util.HashMap;

public class Consumer3030 extends BaseConsumer<CMD_3030_AuctionBid> {

    @Override
    public void onError(CmdInError errorInfo) {

    }

    @Override
    public void onConsume(CMD_3030_AuctionBid data) {
        MsgVM_ActionTip tip = new MsgVM_ActionTip();
        tip.timestamp = data.bid_uid;
        tip.actorName = data.bid_nickname;
        tip.actionType = data.charm;

        AuctionInfo auction = engine.auctionInfo.getValue();
        // bid_list is created on first use and maps bidder uid to price, so a repeat bid from one
        // uid replaces that uid's entry.
        if (auction.bid_list == null) {
            auction.bid_list = new HashMap<>();
        }
        auction.bid_list.put(data.bid_uid, data.price);

        tip.text = ResUtil.getFormattedString(R.string.auction_tip, ConfigProvider.getInstance().getGiftList(auction.gift_id).desc, data.price);
        engine.addMessage(tip);

        auction.top_3 = data.top_3;
        engine.auctionInfo.setValue(auction);

        AuctionCurrentBid currentBid = new AuctionCurrentBid();
        currentBid.bid_uid = data.bid_uid;
        currentBid.bid_price = data.bid_price;
        currentBid.bid_avatar = data.bid_avatar;
        // total_price takes data.price, the same value stored in bid_list, while bid_price takes
        // data.bid_price.
        currentBid.total_price = data.price;
        engine.auctionCurrentBid.setValue(currentBid);

        // When the previous bid belongs to the current user, its prop count and coin cost go to
        // consumeSpecialPropAndCoins negated, e.g. a cost_coin of 50 is passed as -50.
        if (data.last_bid != null &&
                UserInfoProvider.getInstance().isCurrentUser(data.last_bid.bid_uid)) {
            UserInfoProvider.getInstance().consumeSpecialPropAndCoins(
                    auction.gift_id,
                    data.last_bid.cost_prop_num * -1,
                    data.last_bid.cost_coin * -1);
        }
    }
}
