/*
 * Public-field record of a confession: the confessor's uid, nickname and avatar, the target uid,
 * creation time, ring id and care number.
 */
package com.talvavia.werewolfkill.view.lovers.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class ConfessInfo {
    public long id;
    public long confess_uid;
    public String confess_nickname;
    public String confess_avatar;
    public int current_avatar;
    public long target_uid;
    public long create_time;
    public int ringid;
    public int care_num;
}
