/*
 * Home-screen snapshot whose public snake_case fields take their JSON key names. It carries
 * broadcasts, unread mail, the charm-rank avatar, the config version, red-point flags, storyteller
 * level and check-in switches. Nested objects start out constructed, so a payload that omits them
 * still leaves readable defaults instead of nulls.
 */
package com.talvavia.werewolfkill.view.main.game.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.ArrayList;
import java.util.List;

@AntiProGuard
public class HomeState {
    public List<BroadcastInfo> broadcast_infos = new ArrayList<>();

    public MailInfo mail_info = new MailInfo();//邮件信息

    public RankInfo rank_info = new RankInfo();//排行榜头像

    public String config_version = "";//版本号

    /**
     * This is the only camelCase field, so its key differs in style from the snake_case keys
     * around it.
     */
    public RedPoint redPoint = new RedPoint();//红点信息

    public int gift_bag_expire = 0;//关闭礼包界面的时间

    public int new_visitor_num;

    public boolean has_master;

    public StorytellerInfo storyteller_info = new StorytellerInfo();//说书人等级信息


    public int bean_checkin = 1;//是否签到了（1-未签到，2-已签到）

    public int open_auto_check_in = 0;

    @AntiProGuard
    public static class BroadcastInfo {
        public String avatar;
        public long uid;
        public String content;
    }

    @AntiProGuard
    public static class MailInfo {
        public int unread_message_num;
    }

    @AntiProGuard
    public static class RankInfo {
        public long charm_rank_uid;
        public String charm_rank_avatar;
    }

    @AntiProGuard
    public static class RedPoint {
        public int couple;//是否有未领取的情侣奖励(0/1)

        public boolean family;

        public int mentorship;//师徒栏目是否有红点（0/1)

        public boolean battle_pass;

        public int bean_task;//是否有多签任务（0,1)
    }

    @AntiProGuard
    public static class StorytellerInfo{
        public int level;
        public int level_rank;
    }

}
