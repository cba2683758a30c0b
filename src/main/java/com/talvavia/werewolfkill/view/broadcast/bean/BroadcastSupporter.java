/*
 * Holds one user who liked a broadcast and when they liked it.
 */
package com.talvavia.werewolfkill.view.broadcast.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class BroadcastSupporter {

    public long uid;
    public long like_time;

    public String nickname;
    public String avatar;

}
