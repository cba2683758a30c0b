/*
 * Data holder for one recommended user. It carries ids, nickname, remark, declaration, avatar and
 * several numeric attributes. All fields are public and it has no logic.
 */
package com.talvavia.werewolfkill.view.main.social.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class RecommendUser {

    public long uid;
    public long rid;
    public String nickname;
    public String remark;

    public String declaration;
    public String avatar;
    public int gender;
    public int level;
    public int noble_level;
    public int re_type;
    public int room_type;
    public int current_avatar;
    public int charm;
    public int tag;

}
