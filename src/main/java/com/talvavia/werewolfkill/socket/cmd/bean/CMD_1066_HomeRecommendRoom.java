/*
 * Home-page recommended rooms payload: a list of RoomItem entries filled from recommend_rooms.
 * Each RoomItem mixes server fields mapped with SerializedName and two fields without one,
 * selected and homeType, which start as false and as the id of Home_Type_Rooms. Equality and
 * hashing depend only on roomId.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.bean.value_enum.HomeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 首页推荐房间列表
 */
@CmdRespAnnotation
public class CMD_1066_HomeRecommendRoom extends AbsCmdInBody {

    // 首页推荐房间列表
    @SerializedName("recommend_rooms")
    public List<RoomItem> roomList = new ArrayList<>();

    public static class RoomItem {
        // 房间号
        @SerializedName("rid")
        public long roomId;
        /**
         * Room name read from room_name; it defaults to empty instead of null.
         */
        @SerializedName("room_name")
        public String roomName = "";
        // 游戏类型
        @SerializedName("game_type")
        public int gameType;
        // 当前玩家数量
        @SerializedName("cur_player_num")
        public int curPlayerNum;
        // 需要的玩家数量
        @SerializedName("need_player_num")
        public int needPlayerNum;
        // 房间头像
        @SerializedName("room_avatar")
        public String roomAvatar = "";
        // 热度值
        @SerializedName("hot_value")
        public int hotValue;
        // 是否在游戏中
        @SerializedName("is_game_start")
        public boolean gameStarted = false;
        // 活动图片
        @SerializedName("activity_img")
        public String activityImg = "";
        // 房间类型
        @SerializedName("room_type")
        public int roomType;
        // 语音玩法类型
        @SerializedName("voice_game")
        public int voiceGame;
        // 是否是包场房间
        @SerializedName("is_chartered_room")
        public boolean charteredRoom = false;


        // 选中状态
        public boolean selected = false;
        // 首页条目类型
        public int homeType = HomeEnum.Home_Type_Rooms.id;

        /**
         * Only roomId decides equality, so changing selected or homeType never makes an item
         * unequal to another entry for the same room.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            RoomItem roomItem = (RoomItem) o;
            return roomId == roomItem.roomId;
        }

        /**
         * Same folding as Long.hashCode(roomId), consistent with equals on roomId.
         */
        @Override
        public int hashCode() {
            return (int) (roomId ^ (roomId >>> 32));
        }
    }
}
