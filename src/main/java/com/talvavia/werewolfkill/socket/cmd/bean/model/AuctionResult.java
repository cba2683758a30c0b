/*
 * Whether an auction bid succeeded, with that bid's details.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class AuctionResult {
    public boolean success;
    public AuctionInfo.BidInfo bid_info;
}
