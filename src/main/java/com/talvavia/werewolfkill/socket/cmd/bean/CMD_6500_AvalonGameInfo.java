/*
 * Avalon game snapshot for command 6500: room name and size, game type, state, turn, timing
 * values, the player list, per-task results, the inspected uids and the nested speak, team-up
 * vote, vote, result and assassinate objects. Each field is private with a plain getter and
 * setter. No field has @SerializedName, so a name-based parser would match the snake_case field
 * names as they stand. Lists and strings start empty, while the nested info objects stay null
 * until they are set.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.view.avalon.bean.AssassinateInfo;
import com.talvavia.werewolfkill.view.avalon.bean.GameResultInfo;
import com.talvavia.werewolfkill.view.avalon.bean.GameSpeakInfo;
import com.talvavia.werewolfkill.view.avalon.bean.GameTeamUpInfo;
import com.talvavia.werewolfkill.view.avalon.bean.GameVoteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿瓦隆游戏信息
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Avalon)
public class CMD_6500_AvalonGameInfo extends AbsCmdInBody {

    /**
     * room
     */
    private String roomName = "";
    private int roomUserNum = 0;

    /**
     * game
     */
    private int game_type = 0;
    /**
     * state and turn stay 0 until they are set.
     */
    private int state = 0;
    private int turn = 0;
    // 状态开始时间
    private long start_timestamp;

    private String known_msg = "";
    private List<Player> player_list = new ArrayList<>();
    /**
     * Elements are Boolean objects, so an element can be null as well as true or false and must be
     * checked before unboxing.
     */
    private List<Boolean> task_result = new ArrayList<>();

    // 当前状态的截止时间
    private long state_deadline;
    // 女神查验的其他玩家的uid
    private List<Long> goddess_inspected_uid_list = new ArrayList<>();
    // 当前时刻，同步用
    private long server_timestamp;

    /**
     * speak_info, team_up_vote_info, vote_info, result_info and assassinate_info have no
     * initializer, so their getters return null until set and callers must null-check them.
     */
    private GameSpeakInfo speak_info;

    private GameTeamUpInfo team_up_vote_info;

    private GameVoteInfo vote_info;

    private GameResultInfo result_info;

    private AssassinateInfo assassinate_info;


    public AssassinateInfo getAssassinate_info() {
        return assassinate_info;
    }

    public int getGame_type() {
        return game_type;
    }

    /**
     * Returns the field's own list object, so any change the caller makes to it also changes this
     * bean.
     */
    public List<Long> getGoddess_inspected_uid_list() {
        return goddess_inspected_uid_list;
    }

    public String getKnown_msg() {
        return known_msg;
    }

    public List<Player> getPlayer_list() {
        return player_list;
    }

    public GameResultInfo getResult_info() {
        return result_info;
    }

    /**
     * rid is not declared in this class; getRid and setRid read and write the field inherited from
     * AbsCmdInBody.
     */
    public long getRid() {
        return rid;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomUserNum() {
        return roomUserNum;
    }

    public long getServer_timestamp() {
        return server_timestamp;
    }

    public GameSpeakInfo getSpeak_info() {
        return speak_info;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public int getState() {
        return state;
    }

    public long getState_deadline() {
        return state_deadline;
    }

    public List<Boolean> getTask_result() {
        return task_result;
    }

    public GameTeamUpInfo getTeam_up_vote_info() {
        return team_up_vote_info;
    }

    public int getTurn() {
        return turn;
    }

    public GameVoteInfo getVote_info() {
        return vote_info;
    }

    public void setAssassinate_info(AssassinateInfo assassinate_info) {
        this.assassinate_info = assassinate_info;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    /**
     * Stores the caller's list reference as it is; passing null replaces the empty default, and
     * later getter calls then return null.
     */
    public void setGoddess_inspected_uid_list(List<Long> goddess_inspected_uid_list) {
        this.goddess_inspected_uid_list = goddess_inspected_uid_list;
    }

    public void setKnown_msg(String known_msg) {
        this.known_msg = known_msg;
    }

    public void setPlayer_list(List<Player> player_list) {
        this.player_list = player_list;
    }

    public void setResult_info(GameResultInfo result_info) {
        this.result_info = result_info;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomUserNum(int roomUserNum) {
        this.roomUserNum = roomUserNum;
    }

    public void setServer_timestamp(long server_timestamp) {
        this.server_timestamp = server_timestamp;
    }

    public void setSpeak_info(GameSpeakInfo speak_info) {
        this.speak_info = speak_info;
    }

    public void setStart_timestamp(long start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setState_deadline(long state_deadline) {
        this.state_deadline = state_deadline;
    }

    /**
     * Keeps the given list itself, so edits the caller makes to it afterwards show up through
     * getTask_result.
     */
    public void setTask_result(List<Boolean> task_result) {
        this.task_result = task_result;
    }

    public void setTeam_up_vote_info(GameTeamUpInfo team_up_vote_info) {
        this.team_up_vote_info = team_up_vote_info;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public void setVote_info(GameVoteInfo vote_info) {
        this.vote_info = vote_info;
    }
}
