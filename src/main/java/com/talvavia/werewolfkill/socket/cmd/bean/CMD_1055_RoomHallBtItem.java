/*
 * Blood-mode lobby page: a nextPage flag plus a list of RoomItem entries whose fields are keyed to
 * JSON names with SerializedName. RoomItem equality and hashing use only roomId, so two entries
 * for the same room match in sets, maps and list lookups even when their other fields differ.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.socket.cmd.bean.model.IRoomHallItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 游艺厅游戏发布 - 血统模式
 */
@CmdRespAnnotation
public class CMD_1055_RoomHallBtItem extends AbsCmdInBody {

    @SerializedName("next_page")
    public boolean nextPage = false;
    
    /**
     * Initialized empty, so reading it before any rooms are set gives an empty list rather than
     * null.
     */
    @SerializedName("rooms")
    public List<RoomItem> roomList = new ArrayList<>();

    // 房间列表中的单项
    public static class RoomItem implements IRoomHallItem {
        // 房间号
        @SerializedName("rid")
        public long roomId;
        // 房间名称
        @SerializedName("name")
        public String roomName = "";
        // 玩家座位数
        @SerializedName("seat_num")
        public int seatNum;
        // 参与人数
        @SerializedName("player_num")
        public int playerNum;
        // 房间状态, 2 为正在游戏
        @SerializedName("state")
        public int state = 1;
        // 观众数量
        @SerializedName("num_onlookers")
        public int onlookerNum;
        // 房主id
        @SerializedName("owner")
        public long ownerId;
        // 封面
        @SerializedName("cover")
        public String cover = "";
        // 是否有密码
        @SerializedName("has_pwd")
        public boolean hasPassword = false;
        // 玩法类型
        @SerializedName("game_type")
        public int gameType;

        /**
         * Only state value 2 counts as in game; any other value, including the default 1, returns
         * false.
         */
        public boolean isInGame() {
            return state == 2;
        }

        /**
         * The getClass comparison means an instance of a subclass never equals a plain RoomItem.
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
         * Folds the 64-bit roomId into an int the same way Long.hashCode does, staying consistent
         * with equals.
         */
        @Override
        public int hashCode() {
            return (int) (roomId ^ (roomId >>> 32));
        }
    }
}
