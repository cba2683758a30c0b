/*
 * One family member's data: id, nickname, avatar, level, total and weekly power, role, charm and
 * noble level. MembersInfo uses it for the owner and each role list.
 */
package com.talvavia.werewolfkill.view.family.mine.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class MemberBean {
    public long uid;
    public String nickname;
    public String avatar;
    public int level;
    public int total_power;
    public int week_power;
    public int role;
    public int current_avatar;
    public int charm;
    public int noble_level;
}
