/*
 * Holds a full room snapshot: room settings, game progress, player lists, seat locks, music,
 * blood-mode and legend data. It is mapped from JSON, with Gson key names wherever they differ
 * from the field names. It serves RoomSimpleInfo through accessors, and some of these turn a null
 * cover, password or legend list into an empty value. The clone methods copy slices of the
 * snapshot into new CMD_2001_RoomInfo, CMD_2003_GameState, CMD_2007_Speaker and
 * CMD_2015_AwardWidthNewer objects, assigning many lists and arrays directly instead of copying
 * them. clone2003From1009 also rewrites this object's own state from Unknown to Wait, so the order
 * of calls matters for later reads of state.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionDay;
import com.talvavia.werewolfkill.socket.cmd.bean.model.CocosGameInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSimpleInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 同步房间的数据
 */
@CmdRespAnnotation
public class CMD_1009_SyncRoomInfo extends AbsCmdInBody implements RoomSimpleInfo {

    // 房间私密类型
    public int private_type;
    // 特殊房间类型
    public int chartered_room_type;
    // 房间的游戏模式
    public int mode;
    // 当前房间的房主id
    public int owner;
    // 房间的名称
    public String name = "";
    // 房间是否允许成人
    public boolean adult;
    // 游戏类型
    public int game_type;
    // 剩余的时间
    public int ready_remain;
    // 第几轮
    public int turn;
    // 游戏状态
    public int state;
    // 剩余时间
    public int left_time;
    // 行动时间
    public int action_time;
    // 当前的发言人
    public int speaker;
    // 死亡信息
    public List<DeadInfo> dead_infos;
    // 每天的行动记录
    public List<ActionDay> actions;
    // 逃跑次数
    public int run_away_times;
    // 已死亡玩家uid列表
    public List<Long> full_dead_uids;
    // 当前的警长id
    public int sheriff;
    // 观战人数
    public int num_onlookers;
    // 额外经验时间
    public int extra_xp_time;
    // 游戏中玩家信息
    public List<Player> game_player_list;
    // 房间中玩家信息
    public List<Player> room_player_list;
    // 正在说话的玩家id
    public long[] in_speak;
    // 房间的封面
    public String cover = "";
    // 房间的背景
    public String background = "";
    // 密码
    public String password = "";
    // 房间是否有密码
    public boolean has_pwd = false;
    // 被锁定的座位
    public List<Integer> locked_seat = new ArrayList<>();
    // 被禁麦的座位
    public List<Integer> forbidden_mic_seat = new ArrayList<>();
    // 魔法表情
    public HashMap<Integer, RoomMagicEmojiInfo> magic_emoji_info = new HashMap<>();
    // 文字禁言
    public Boolean avalon_forbidden_chat = false;
    //房间公告
    @SerializedName("notice")
    public String roomNotice = "";
    // 是否是血统模式
    @SerializedName("is_blood_mode")
    public boolean isBloodMode = false;
    // 房间座位数
    @SerializedName("seat_num")
    public int seatNum = 1;
    // 血统人数模式
    public int blood_num_mode;
    // 血统模式，塔同步数据
    @SerializedName("blood_game_info")
    public CMD_6001_BTRspSync bloodGameInfo;
    // 房间是否开放音乐
    @SerializedName("is_music_acc_open")
    public boolean musicOpen = false;
    // 房间音乐信息
    @SerializedName("music_acc_info")
    public RoomSong musicInfo = new RoomSong();
    // 传说模式是否开启
    @SerializedName("is_blood_legend_acc_open")
    public boolean isLegendAccOpen = false;
    // 传说模式规则
    @SerializedName("blood_legend_rules")
    public List<Integer> legendRuleList = new ArrayList<>();
    //是否显示血统新手
    @SerializedName("show_blood_newbie")
    public boolean showBloodNewbie = false;
    //血统新手经验场次
    @SerializedName("blood_newbie_xp_count")
    public int bloodNewbieXpCount;
    // 猫咪游戏信息
    public CocosGameInfo kittens_game_info;

    @Override
    public int getPrivateType() {
        return private_type;
    }

    @Override
    public int getCharteredRoomType() {
        return chartered_room_type;
    }

    public void setCharteredRoomType(int charteredRoomType) {
        this.chartered_room_type = charteredRoomType;
    }

    /**
     * Returns the header rid inherited from AbsCmdInBody, so the room id and the packet header
     * share one field.
     */
    @Override
    public long getRid() {
        return rid;
    }

    @Override
    public int getBloodNumMode() {
        return blood_num_mode;
    }

    public void setBloodNumMode(int newBloodModeNum) {
        this.blood_num_mode = newBloodModeNum;
    }

    @Override
    @NonNull
    public String getRoomCover() {
        return cover == null ? "" : cover;
    }

    @Override
    public void setRoomCover(@NonNull String roomCover) {
        this.cover = roomCover;
    }

    /**
     * Same null-to-empty fallback as getRoomCover; the stored password is left untouched.
     */
    @NonNull
    public String getRoomPassword() {
        return password == null ? "" : password;
    }

    public void setRoomPassword(@NonNull String roomPassword) {
        this.password = roomPassword;
    }

    @NonNull
    public String getRoomBg() {
        return background;
    }

    public void setRoomBg(@NonNull String roomBg) {
        this.background = roomBg;
    }

    /**
     * Returns the live list, so a caller that adds or removes seats edits this snapshot directly.
     */
    @Override
    @NonNull
    public List<Integer> getLockSeatList() {
        return locked_seat;
    }

    /**
     * Stores the caller's list itself; later changes to that list show up here.
     */
    @Override
    public void setLockSeatList(@NonNull List<Integer> lockSeatList) {
        this.locked_seat = lockSeatList;
    }

    @Override
    @NonNull
    public String getRoomName() {
        return name;
    }

    /**
     * Widens the int owner field to the interface's long.
     */
    @Override
    public long getRoomOwnerId() {
        return owner;
    }

    @Override
    public boolean isMusicOpen() {
        return musicOpen;
    }

    public void setMusicOpen(boolean musicOpen) {
        this.musicOpen = musicOpen;
    }

    /**
     * Never returns null: a null legendRuleList is replaced by a new empty list that is kept in
     * the field, so repeated calls return the same instance and callers' additions persist.
     */
    @Override
    @NonNull
    public List<Integer> getLegendRules() {
        if (legendRuleList == null) {
            legendRuleList = new ArrayList<>();
        }
        return legendRuleList;
    }

    @Override
    public void setLegendRules(@NonNull List<Integer> legendRuleList) {
        this.legendRuleList = legendRuleList;
    }

    /**
     * Returns the stored RoomSong instance, not a copy.
     */
    @Override
    @NonNull
    public RoomSong getMusicRoomSong() {
        return musicInfo;
    }

    /**
     * Stores the given RoomSong; getMusicRoomSong hands back this same object.
     */
    @Override
    public void setMusicRoomSong(RoomSong roomSong) {
        this.musicInfo = roomSong;
    }

    @Override
    public boolean isLegendOpen() {
        return isLegendAccOpen;
    }

    @Override
    public void setLegendOpen(boolean legendOpen) {
        this.isLegendAccOpen = legendOpen;
    }

    @Override
    @NonNull
    public String getNotice() {
        return roomNotice;
    }

    @Override
    public void setNotice(@NonNull String notice) {
        this.roomNotice = notice;
    }

    @Override
    public int getGameType() {
        return game_type;
    }

    /**
     * Adds num_onlookers to the size of room_player_list, treating a null or empty list as zero;
     * game_player_list is not counted. Example: 4 onlookers and 6 room players give 10.
     */
    @Override
    public int getRoomUserNum() {
        int count = num_onlookers;
        if (room_player_list != null && room_player_list.size() > 0) {
            count += room_player_list.size();
        }
        return count;
    }
    /**
     * Exposes the live map keyed by Integer; edits made through it change this snapshot.
     */
    public HashMap<Integer, RoomMagicEmojiInfo> getMagicEmojiInfo() {
        return magic_emoji_info;
    }

    public void setMagicEmojiInfo(HashMap<Integer, RoomMagicEmojiInfo> magic_emoji_info) {
        this.magic_emoji_info = magic_emoji_info;
    }

    /**
     * Dumps most fields on one line; in_speak goes through Arrays.toString because an array's own
     * toString shows only its type and hash code.
     */
    @Override
    public String toString() {
        return "CMD_1009_SyncRoomInfo{" +
                "private_type=" + private_type +
                ", chartered_room_type=" + chartered_room_type +
                ", mode=" + mode +
                ", owner=" + owner +
                ", name='" + name + '\'' +
                ", adult=" + adult +
                ", game_type=" + game_type +
                ", ready_remain=" + ready_remain +
                ", turn=" + turn +
                ", state=" + state +
                ", left_time=" + left_time +
                ", action_time=" + action_time +
                ", speaker=" + speaker +
                ", dead_infos=" + dead_infos +
                ", actions=" + actions +
                ", run_away_times=" + run_away_times +
                ", full_dead_uids=" + full_dead_uids +
                ", sheriff=" + sheriff +
                ", num_onlookers=" + num_onlookers +
                ", extra_xp_time=" + extra_xp_time +
                ", game_player_list=" + game_player_list +
                ", room_player_list=" + room_player_list +
                ", in_speak=" + Arrays.toString(in_speak) +
                ", cover='" + cover + '\'' +
                ", background='" + background + '\'' +
                ", password='" + password + '\'' +
                ", locked_seat=" + locked_seat +
                ", forbidden_mic_seat=" + forbidden_mic_seat +
                ", roomNotice='" + roomNotice + '\'' +
                ", isBloodMode=" + isBloodMode +
                ", seatNum=" + seatNum +
                ", bloodGameInfo=" + bloodGameInfo +
                ", musicOpen=" + musicOpen +
                ", musicInfo=" + musicInfo +
                ", isLegendAccOpen=" + isLegendAccOpen +
                ", legendRuleList=" + legendRuleList +
                ", showBloodNewbie=" + showBloodNewbie +
                ", bloodNewbieXpCount=" + bloodNewbieXpCount +
                ", kittens_game_info=" + kittens_game_info +
                '}';
    }

    /**
     * Creates a CMD_2001_RoomInfo from room-level fields. player_list receives room_player_list
     * itself, so both objects then point at one list.
     */
    public CMD_2001_RoomInfo clone2001From1009() {
        CMD_2001_RoomInfo cmd_2001_roomInfo = new CMD_2001_RoomInfo();
        cmd_2001_roomInfo.rid = rid;
        cmd_2001_roomInfo.private_type = private_type;
        cmd_2001_roomInfo.chartered_room_type = chartered_room_type;
        cmd_2001_roomInfo.mode = mode;
        cmd_2001_roomInfo.owner = owner;
        cmd_2001_roomInfo.name = name;
        cmd_2001_roomInfo.password = password;
        cmd_2001_roomInfo.has_pwd = has_pwd;
        // adult is copied into the differently named adult_room.
        cmd_2001_roomInfo.adult_room = adult;
        cmd_2001_roomInfo.game_type = game_type;
        cmd_2001_roomInfo.player_list = room_player_list;
        cmd_2001_roomInfo.ready_remain = ready_remain;
        cmd_2001_roomInfo.avalon_forbidden_chat = avalon_forbidden_chat;
        cmd_2001_roomInfo.setMagicEmojiInfo(getMagicEmojiInfo());
        // Collapses the detailed state to two values: a state mapping to Unknown or Wait yields
        // NotStart, and any other yields InGame. Example: a state equal to Wait.server_value gives
        // NotStart.server_value.
        GameState gameState = GameState.fromServerValue(state);
        if (gameState == GameState.Unknown || gameState == GameState.Wait) {
            cmd_2001_roomInfo.state = GameState.NotStart.server_value;
        } else {
            cmd_2001_roomInfo.state = GameState.InGame.server_value;
        }
        cmd_2001_roomInfo.num_onlookers = num_onlookers;
        cmd_2001_roomInfo.setMusicOpen(musicOpen);
        cmd_2001_roomInfo.setMusicRoomSong(musicInfo);
        // Going through the getters means a null legend list reaches the copy as an empty list,
        // which getLegendRules also stores back here.
        cmd_2001_roomInfo.setLegendOpen(isLegendOpen());
        cmd_2001_roomInfo.setLegendRules(getLegendRules());
        cmd_2001_roomInfo.setNotice(getNotice());
        return cmd_2001_roomInfo;
    }

    /**
     * Creates a CMD_2003_GameState with round, timing, speaker, death and sheriff data. Calling it
     * has a side effect on this snapshot; see the state check below.
     */
    public CMD_2003_GameState clone2003From1009() {
        CMD_2003_GameState cmd2003 = new CMD_2003_GameState();
        cmd2003.rid = rid;
        cmd2003.turn = turn;
        cmd2003.player_list = room_player_list;
        // An Unknown state is rewritten to Wait on this object before copying, so both the copy
        // and any later reader of this.state see Wait. Example: state equal to
        // Unknown.server_value leaves cmd2003.state equal to Wait.server_value.
        if (state == GameState.Unknown.server_value) {
            this.state = GameState.Wait.server_value;
        }
        cmd2003.state = state;
        cmd2003.left_time = left_time;
        cmd2003.action_time = action_time;
        cmd2003.player_list = game_player_list;
        cmd2003.speaker = speaker;
        cmd2003.dead_infos = dead_infos;
        // Only the last day's actions are forwarded; when getLast yields null, action_list keeps
        // the value it was created with.
        ActionDay actionDay = CollectionUtil.getLast(actions);
        if (actionDay != null) {
            cmd2003.action_list = actionDay.actions;
        }
        // full_dead_uids and dead_infos are handed over by reference, like the player lists.
        cmd2003.full_dead_uids = full_dead_uids;
        cmd2003.sheriff = sheriff;
        return cmd2003;
    }

    /**
     * cmd2007.speakers is the in_speak array itself, not a copy, so writes to either show in both.
     */
    public CMD_2007_Speaker clone2007From1009() {
        CMD_2007_Speaker cmd2007 = new CMD_2007_Speaker();
        cmd2007.rid = rid;
        cmd2007.speakers = in_speak;
        return cmd2007;
    }

    /**
     * Copies only rid and extra_xp_time into the new object.
     */
    public CMD_2015_AwardWidthNewer clone2015From1009() {
        CMD_2015_AwardWidthNewer cmd2015 = new CMD_2015_AwardWidthNewer();
        cmd2015.rid = rid;
        cmd2015.extra_xp_time = extra_xp_time;
        return cmd2015;
    }
}
