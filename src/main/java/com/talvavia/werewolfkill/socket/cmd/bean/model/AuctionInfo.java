/*
 * Auction state: the gift id, content, sponsor, time, a top_3 list of BidInfo entries, and every
 * player's bid keyed by uid.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;
import java.util.Map;

/**
 * 拍卖信息
 */
@AntiProGuard
public class AuctionInfo {
    public int state;
    public int gift_id;
    public String content;
    public long sponsor;
    public List<BidInfo> top_3;

    public String time;

    // key: 玩家uid, val: 出价
    public Map<Long, Integer> bid_list;

    /**
     * One bid entry with price, bidder uid, coins and prop count; AuctionResult uses it too.
     */
    @AntiProGuard
    public static class BidInfo {
        public int price;
        public long uid;
        public int coin;
        public int prop_num;    // 道具数量
    }
}
