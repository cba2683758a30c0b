/*
 * Auction bid-cost notice sent only to the bidder, holding the coins and props that bid spent.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 膜拜拍卖，出价通知（自己）
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_4036_AuctionBidCost extends AbsCmdInBody {
    public int cost_coin;       // 花费金币
    public int cost_prop_num;   // 花费道具
}
