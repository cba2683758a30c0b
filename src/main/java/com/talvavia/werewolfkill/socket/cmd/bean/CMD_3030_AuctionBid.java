/*
 * Holds a Voice command body for one bid: the bidder's long uid, nickname, avatar and bid_price,
 * plus charm, price, an AuctionLastBid and a list of bids.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionLastBid;

import java.util.List;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3030_AuctionBid extends AbsCmdInBody {

    public long bid_uid;
    public String bid_nickname;
    public String bid_avatar;
    public int bid_price;

    public int charm;
    public int price;
    public AuctionLastBid last_bid;
    /**
     * Uses the BidInfo type nested in AuctionInfo and stays null when unset.
     */
    public List<AuctionInfo.BidInfo> top_3;
}
