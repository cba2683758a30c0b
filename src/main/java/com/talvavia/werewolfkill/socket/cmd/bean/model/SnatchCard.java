/*
 * Holds a price and a role value as two public integers.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class SnatchCard {
    public int price;
    public int role;
}
