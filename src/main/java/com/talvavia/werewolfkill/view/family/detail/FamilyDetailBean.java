/*
 * Holds a family's full detail as public fields with no behaviour: identity and appearance, rank
 * and power figures, treasure and coin counts, weekly activity counters and a tag string. It also
 * carries an owner entry and counts of chartered rooms. The outer class and both nested classes
 * are marked @AntiProGuard.
 */
package com.talvavia.werewolfkill.view.family.detail;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.Map;

@AntiProGuard
public class FamilyDetailBean {
    public long fid;
    public String name;
    public String intro;
    public String icon;
    public String city;
    public int level;
    public int num;
    public int allow_gifts;//是否允许赠送礼物
    public long gid;

    public int rank;//第几名  0未上榜
    public int my_treasure;
    public int available_treasure;//可用的家族宝箱
    public int power;//战力值
    public int num_limit;
    public int storage_coin;//家族金币

    public int my_week_power;//我的周战力

    public FamilyMember owner;

    public String create_time;
    public int current_accessory;
    public Map<Integer, Long> accessories;
    public boolean task_play_twelve;
    public int play_with_family_times;
    public int win_times_one_week;
    public String tag;
    public int total_week_power;//周战力
    public FamilyPrivateRoom chartered_room_info;

    @AntiProGuard
    public static class FamilyMember {
        public long uid;
        public String nickname;
        public int charm;
        public int total_power;
        public int week_power;

        public int current_avatar;
        public String wechatid;
        public String avatar;
        public int role;
        public int platform;
        public int level;
        public int noble_level;
    }

    @AntiProGuard
    public static class FamilyPrivateRoom {
        public int game_room_num;
        public int blood_room_num;
        public int leisure_room_num;
    }
}
