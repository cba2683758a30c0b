/*
 * Holds a room snapshot decoded from a socket message and serves it through the RoomSimpleInfo
 * interface. Most getters return the stored field directly. getRoomUserNum adds seated players to
 * the onlooker count, getCanSpeackList turns player uids into strings, and getRoomCover and
 * getRoomPassword replace a null string with "". Setters overwrite fields in place, keeping the
 * caller's own list or map rather than a copy, so this object and the caller share it.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSimpleInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@CmdRespAnnotation
public class CMD_2001_RoomInfo extends AbsCmdInBody implements RoomSimpleInfo {
    public int mode;
    public int game_type;
    public int blood_num_mode;
    public String name;
    public String cover;
    public String background;
    public int owner;
    public String password;
    public boolean has_pwd;
    public int private_type;
    public int num_onlookers;
    public int state;
    public String activity_id;
    public boolean adult_room;
    public int chartered_room_type;
    public int ready_remain;
    public List<Player> player_list;
    public List<Integer> locked_seat;
    public List<Integer> forbidden_mic_seat;
    public ArrayList<Long> in_speak;
    public Boolean avalon_forbidden_chat;
    @SerializedName("notice")
    public String roomNotice;
    public HashMap<Integer, RoomMagicEmojiInfo> magic_emoji_info;
    @SerializedName("music_acc_info")
    public RoomSong musicInfo;
    @SerializedName("is_music_acc_open")
    public boolean musicOpen;
    @SerializedName("is_blood_legend_acc_open")
    public boolean isLegendAccOpen;
    @SerializedName("blood_legend_rules")
    public List<Integer> legendRuleList;

    {
        // These defaults apply when a key is absent from the message, so @NonNull getters such as
        // getRoomName, getNotice, getLockSeatList and getLegendRules have a value. player_list and
        // musicInfo get no default and may be null.
        name = "";
        cover = "";
        background = "";
        password = "";
        has_pwd = false;
        locked_seat = new ArrayList<>();
        forbidden_mic_seat = new ArrayList<>();
        in_speak = new ArrayList<>();
        avalon_forbidden_chat = Boolean.FALSE;
        roomNotice = "";
        magic_emoji_info = new HashMap<Integer, RoomMagicEmojiInfo>();
        musicOpen = false;
        isLegendAccOpen = false;
        legendRuleList = new ArrayList<>();
    }


    @Override
    public int getBloodNumMode() {
        return blood_num_mode;
    }

    /**
     * Returns a new list of each player's uid as a string, in player_list order: uids 101 and 102
     * yield "101" and "102". A null or empty player_list yields an empty list.
     */
    public List<String> getCanSpeackList() {
        ArrayList<String> list = new ArrayList<>();
        // The null test sits in the loop condition, so a null player_list ends the loop before get
        // is ever called.
        for (int i = 0; player_list != null && i < player_list.size(); i++) {
            list.add(String.valueOf(player_list.get(i).uid));
        }
        return list;
    }

    @Override
    public int getCharteredRoomType() {
        return chartered_room_type;
    }

    @Override
    public int getGameType() {
        return game_type;
    }

    @NonNull
    @Override
    public List<Integer> getLegendRules() {
        return legendRuleList;
    }

    @NonNull
    @Override
    public List<Integer> getLockSeatList() {
        return locked_seat;
    }

    public HashMap<Integer, RoomMagicEmojiInfo> getMagicEmojiInfo() {
        return magic_emoji_info;
    }

    @Nullable
    @Override
    public RoomSong getMusicRoomSong() {
        return musicInfo;
    }

    @NonNull
    @Override
    public String getNotice() {
        return roomNotice;
    }

    @Override
    public int getPrivateType() {
        return private_type;
    }

    @Override
    public long getRid() {
        // rid is declared in AbsCmdInBody.
        return rid;
    }

    @NonNull
    public String getRoomBg() {
        return background;
    }

    @NonNull
    @Override
    public String getRoomCover() {
        // Only the cover and password getters guard against null. getRoomName, getRoomBg and
        // getNotice return their fields unchanged.
        return cover == null ? "" : cover;
    }

    @NonNull
    @Override
    public String getRoomName() {
        return name;
    }

    @Override
    public long getRoomOwnerId() {
        // owner is stored as an int and widened to long for the interface.
        return owner;
    }

    @NonNull
    public String getRoomPassword() {
        return password == null ? "" : password;
    }

    @Override
    public int getRoomUserNum() {
        // Counts onlookers plus seated players: 3 onlookers and 6 entries in player_list give 9. A
        // null or empty list adds nothing.
        int num = num_onlookers;
        if (player_list != null && player_list.size() > 0) {
            num += player_list.size();
        }
        return num;
    }

    @Override
    public boolean isLegendOpen() {
        return isLegendAccOpen;
    }

    @Override
    public boolean isMusicOpen() {
        return musicOpen;
    }

    public void setBloodNumMode(int modeId) {
        blood_num_mode = modeId;
    }

    public void setCharteredRoomType(int type) {
        chartered_room_type = type;
    }

    @Override
    public void setLegendOpen(boolean open) {
        isLegendAccOpen = open;
    }

    @Override
    public void setLegendRules(@NonNull List<Integer> rules) {
        // Stores the caller's list itself, so later changes to that list show up here.
        legendRuleList = rules;
    }

    @Override
    public void setLockSeatList(@NonNull List<Integer> list) {
        locked_seat = list;
    }

    public void setMagicEmojiInfo(HashMap<Integer, RoomMagicEmojiInfo> map) {
        magic_emoji_info = map;
    }

    public void setMusicOpen(boolean open) {
        musicOpen = open;
    }

    @Override
    public void setMusicRoomSong(RoomSong data) {
        musicInfo = data;
    }

    @Override
    public void setNotice(@NonNull String notice) {
        this.roomNotice = notice;
    }

    public void setRoomBg(@NonNull String bg) {
        this.background = bg;
    }

    @Override
    public void setRoomCover(@NonNull String cover) {
        this.cover = cover;
    }

    public void setRoomPassword(@NonNull String password) {
        this.password = password;
    }

}
