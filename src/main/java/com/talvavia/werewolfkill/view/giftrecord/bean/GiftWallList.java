/*
 * Response payload for the gift wall, a map of integer keys to integer counts.
 */
package com.talvavia.werewolfkill.view.giftrecord.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.Map;

@AntiProGuard
public class GiftWallList {
    public Map<Integer, Integer> wall;
}
