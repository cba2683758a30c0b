/*
 * Full user profile covering identity, game statistics, currencies, cosmetics, social links and
 * mute data. It implements IUser through getters that return matching fields unchanged.
 * getLevelByNobleInfo picks between two sources of noble level.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import java.util.List;
import java.util.Map;

@AntiProGuard
public class UserInfo implements IUser {
    public long uid;
    public int gender;

    /** 平台uid*/
    public String openid;

    /** 昵称 */
    public String nickname;

    public String phone;

    /** 微信号 */
    public String wechatid;

    /** 用户头像URL */
    public String avatar;

    /** 当前使用头像框 */
    public int current_avatar;

    /** 出生日期 */
    public String birthday;

    /** 个性签名 */
    public String signature;

    /** 等级 */
    public int level;

    public int xp;

    /** 升级所需总经验值 */
    public int total;

    /** 升级所需剩余经验值 */
    public int next_level_xp;

    /** 阵营胜率 */
    public String win_rate;

    /** 狼刀阵营胜率 */
    public String wolf_win_rate;

    /** 女巫胜率 */
    public String witch_win_rate;

    /** 预言阵营胜率 */
    public String prophet_win_rate;

    /** 平民阵营胜率 */
    public String citizen_win_rate;

    /** 贵族称号 */
    public int noble_level;

    /**
     * Per-role game counts; the matching win rates are String fields, so no parsing happens here.
     */
    public int wolf_game_times;
    public int witch_game_times;
    public int prophet_game_times;
    public int citizen_game_times;
    public int savior_game_times;
    public String savior_win_rate;
    public int bean;
    public long coin;
    public int spar;

    /** 猎人阵营胜率 */
    public int hunter_game_times;
    public String hunter_win_rate;

    /** 房间内是否屏蔽我的消息 */
    public boolean on_blacklist;

    /** 用户是否需要引导：true，需要；false，不需要 */
    public boolean need_guide;

    /** 地区信息 */
    public AreaInfo area;

    /** 注册时间 */
    public String register_time;

    public long register_time_unix;

    /** 是否允许明天更改生日：true，允许；false，不允许 */
    public boolean changed_birthday;

    public int adult; //是否成年 0.未成年 1.成年

    public int[] rings; //已添加的戒指id

    public int unread_message_num;

    public Map<String, Long> avatar_list; //头像列表

    public int[] first_recharge;

    public int active_level;

    public int current_bubble; //聊天气泡

    public String remark; //备注

    public boolean is_my_friend; //是否是好友

    public boolean weekday_recharge; //是否工作日充值可享受双倍

    public int current_mic; //当前使用的麦位

    public Map<String, Integer> mic_list; //麦位列表

    public Map<String, Integer> home_card_list; //房卡列表 key为房卡id, value为0表示无限次数，非零表示剩余次数

    public int current_home_card; //当前使用的房卡

    public Map<String, Integer> prop_card;

    public Map<String, Long> title_list; //称号列表

    public List<Integer> current_title; //当前使用称号

    public boolean verified; //是否完成实名认证

    public boolean liked_today;

    public int social_status; //社交状态 0.未开启 1.开启

    public long charm_rank_uid; //魅力榜首用户的UID

    public long double_xp_expire_time; //双倍经验卡过期时间

    public boolean paid_user;

    public String charm_rank_avatar; //魅力榜首的头像

    public CpInfo cp_info; //cp信息 可为null 为null则未结婚

    public List<MentorInfo> mentor; //徒弟或师父信息 可为null

    public int charm; //用户魅力值

    public int like; //点赞数量

    public int credit_score;

    public int prestige;

    /**
     * May be null; getLevelByNobleInfo then falls back to noble_level.
     */
    public NobleInfo noble_info;

    public int check_in_days; //累计签到天数

    public int love_tree_status; //爱情树状态

    public int room_type; //房间类型

    public int room_rid; //房间rid

    public ForbiddenInfo forbidden_info; //null,则无禁言信息

    /**
     * Static nested, so it can be created without a UserInfo; it pairs the mute message with
     * expire_time.
     */
    @AntiProGuard
    public static class ForbiddenInfo {
        public String message;

        public long expire_time;
    }

    /**
     * Initialised to 0 or an empty string, so these fields have a defined value when nothing
     * assigns them, unlike other fields that start at Java defaults such as null.
     */
    public int blood_game_total = 0;
    public int blood_storyteller_total = 0;
    public int storyTellerLevel = 0;
    public int free_update_num = 0;
    public String ip_attribution = "";
    public int avalon_total_times = 0;
    public int avalon_win_times = 0;
    public int current_profile_card = 0; //名片ID

    public static final int UID_ROBOT_SINGER = 100004; // 唱歌机器人的uid

    /**
     * The IUser getters return fields unchanged; note that getCurrentMicId reads current_mic,
     * getStoryTellerLevel reads storyTellerLevel, and getNobleLevel always reads noble_level.
     */
    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public int getCurrentAvatar() {
        return current_avatar;
    }

    @Override
    public int getCurrentBubble() {
        return current_bubble;
    }

    @Override
    public int getCurrentMicId() {
        return current_mic;
    }

    @Override
    public int getNobleLevel() {
        return noble_level;
    }

    @Override
    public int getCharm() {
        return charm;
    }

    @Override
    public int getStoryTellerLevel() {
        return storyTellerLevel;
    }

    /**
     * Prefers the nested value: if noble_info is null and noble_level is 3, it returns 3; if
     * noble_info.level is 5, it returns 5 whatever noble_level holds.
     */
    public int getLevelByNobleInfo() {
        if (noble_info != null) {
            return noble_info.level;
        }
        return noble_level;
    }
}
