/*
 * Blood-tower sync snapshot: game state and turn, blind mode, day or night, start time, the
 * current vote, players with role, camp, tags and a death flag, and the lists of locked and
 * mic-forbidden seats. isGaming reads state, and VoteInfo holds agree and give-up lists of
 * BloodVoteSelectInfo. Player here resolves to the nested class, not the model Player used by
 * CMD_4001_SyncVoiceRoom.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步数据
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_6001_BTRspSync extends AbsCmdInBody {

    /**
     * 血之塔状态，2 为进行中
     */
    @SerializedName(value = "state")
    public int state                   = 0;
    /**
     * 轮次
     */
    @SerializedName(value = "turn")
    public int turn                    = 0;

    /**
     * 1无盲 2 白盲 3 黑盲
     */
    @SerializedName(value = "mode")
    public int mode                    = 1;
    /**
     * is_day maps onto dayTime, which stays false when the key is missing.
     */
    @SerializedName(value = "is_day")
    public boolean dayTime;

    @SerializedName(value = "start_timestamp")
    public long startTimeMs;

    /**
     * Null when vote_info is missing.
     */
    @SerializedName(value = "vote_info")
    public VoteInfo voteInfo;

    /**
     * Starts empty; each entry is the nested Player declared below.
     */
    @SerializedName(value = "player_list")
    public List<Player> playerList = new ArrayList<>();

    /**
     * Uses the same key as CMD_3041_SeatLockChange, and forbidden_mic_seat below matches
     * CMD_3040_MicForbidChange, so both kinds of message carry seat numbers in the same form.
     */
    @SerializedName(value = "locked_seat")
    public List<Integer> lockedSeats = new ArrayList<>();

    @SerializedName(value = "forbidden_mic_seat")
    public List<Integer> forbiddenMicSeats = new ArrayList<>();

    /**
     * True only for state 2; the default 0 and every other value count as not in progress.
     */
    public boolean isGaming(){
        return state == 2;
    }

    /**
     * One seated player; seat ties the uid to a mic seat number, and dead starts false.
     */
    public static class Player {
        /**
         * 玩家userid
         */
        @SerializedName(value = "uid")
        public long     playerUid;

        @SerializedName(value = "seat")
        public int      seat;

        /**
         * 职业
         */
        @SerializedName(value = "role")
        public int      role;

        /**
         * 阵营
         */
        @SerializedName(value = "camp")
        public int      camp;

        /**
         * 标签
         */
        @SerializedName(value = "tags")
        public List<Integer> tags = new ArrayList<>();

        /**
         * 是否已死亡
         */
        @SerializedName(value = "dead")
        public boolean  dead = false;
    }

    /**
     * Current vote: who started it and from which seat, who agreed or gave up, and when it closes.
     * deadline minus cur_timestamp is the time left on the server's clock, e.g. 1060 − 1000 = 60
     * in their shared unit.
     */
    public static class VoteInfo {
        /**
         * 发起投票用户id
         */
        @SerializedName(value = "uid")
        public long uid;

        /**
         * 发起投票麦序
         */
        @SerializedName(value = "seat")
        public int  seat = 0;

        /**
         * 赞同列表
         */
        @SerializedName(value = "agree_list")
        public List<BloodVoteSelectInfo> agreeList = new ArrayList<>();

        /**
         * 弃权列表
         */
        @SerializedName(value = "give_up_list")
        public List<BloodVoteSelectInfo> giveUpList = new ArrayList<>();

        /**
         * 投票截止时间戳
         */
        @SerializedName(value = "deadline")
        public long deadline;

        /**
         * 是否显示投票窗口
         */
        @SerializedName(value = "show_vote_window")
        public boolean showVoteWindow      = false;

        /**
         * 当前服务器的时间戳
         */
        @SerializedName(value = "cur_timestamp")
        public long    currentTimestamp;

    }

    /**
     * One voter entry, a uid plus a seat, used in both agreeList and giveUpList.
     */
    public static class BloodVoteSelectInfo {
        /**
         * 选择投票用户的userid
         */
        @SerializedName(value = "uid")
        public long playerUid;
        /**
         * 选择投票用户的麦序
         */
        @SerializedName(value = "seat")
        public int seat;
    }
}
