/*
 * Bidder and spending of the previous bid, filled by field name.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class AuctionLastBid {

    // 上一次出价的玩家uid
    public long bid_uid;
    // 上一次出价使用的金币数
    public int cost_coin;
    // 上一次出价使用的道具数
    public int cost_prop_num;

}
