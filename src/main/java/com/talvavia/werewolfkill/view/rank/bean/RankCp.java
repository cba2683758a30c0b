/*
 * Plain data holder pairing one user's id, avatar and nickname with a partner's matching fields,
 * plus a love value and both users' noble levels.
 */
package com.talvavia.werewolfkill.view.rank.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class RankCp {
    public int ring_id;
    public int uid;
    public int current_avatar;
    public String nickname;
    public String avatar;

    public int cp_uid;
    public int cp_current_avatar;
    public String cp_avatar;
    public String cp_nickname;

    public int love_value;

    public int cp_noble_level;
    public int my_noble_level;
}
