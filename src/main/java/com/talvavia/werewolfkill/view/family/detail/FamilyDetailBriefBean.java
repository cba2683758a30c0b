/*
 * Carries the family summary that FamilyDetailActivity requests and displays, including name,
 * icon, level, power, rank, member count and limit, tags, intro, owner and members. showBrief
 * replaces a null members list and inserts the owner at index 0.
 */
package com.talvavia.werewolfkill.view.family.detail;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class FamilyDetailBriefBean {

    public long fid;
    public String name;
    public String city;
    public int level;
    public int num;
    public int power;
    public String icon;
    public String intro;
    public String tag;
    public String create_time;
    public int num_limit;
    public int current_accessory;
    /**
     * A value above 0 is shown as the family's position, and anything else is shown as unknown.
     */
    public int rank;
    public int total_week_power;
    public int storage_coin;
    public FamilyMember owner;
    public List<FamilyMember> members;

    @AntiProGuard
    public static class FamilyMember {

        public long uid;
        public String nickname;
        /**
         * Mapped through FamilyRoleEnum.fromId to pick the badge color. The owner's value is
         * overwritten with Role_2's level before display.
         */
        public int role;
        public String avatar;
        public int current_avatar;
        public int level;
        public String wechatid;
        public int week_power;
        public int total_power;
        public int charm;
        public int platform;
        public int noble_level;
    }
}
