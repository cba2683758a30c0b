/*
 * Current auction bid: its price, the bidder's uid and avatar, and a total price.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class AuctionCurrentBid {
    public int bid_price;
    public long bid_uid;
    public String bid_avatar;
    public int total_price;
}
