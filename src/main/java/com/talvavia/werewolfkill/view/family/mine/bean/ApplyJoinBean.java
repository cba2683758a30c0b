/*
 * Plain data record for one user waiting to join, with id, nickname, avatar and numeric stats.
 */
package com.talvavia.werewolfkill.view.family.mine.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class ApplyJoinBean {
    public String avatar;
    public int charm;
    public int current_avatar;
    public int level;
    public String nickname;
    public int noble_level;
    public long uid;
}
