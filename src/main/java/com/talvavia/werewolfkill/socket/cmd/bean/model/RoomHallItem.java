/*
 * Builds a hall-list entry from a CMD_1055 room item by copying its fields under this class's own
 * names.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1055_RoomHallBtItem;

/**
 * 大厅 列表数据
 */
@AntiProGuard
public class RoomHallItem implements IRoomHallItem {

    public String name;
    public String avatar;
    public int mode;
    public int state;
    public int game_type;
    public int rid;
    public long start_time;
    public int current_avatar;
    public boolean show_extra_xp;
    public int cur_member_num;
    public int need_member;
    public int chartered_room_type;
    public int lookersNum;// 观众数量
    public long owner;


    /**
     * Fields with no counterpart in RoomItem get fixed values: mode and current_avatar 0,
     * start_time and chartered_room_type -1, and show_extra_xp false.
     */
    public RoomHallItem(CMD_1055_RoomHallBtItem.RoomItem roomItem) {
        name = roomItem.roomName;
        avatar =roomItem.cover;
        mode = 0;
        state = roomItem.state;
        game_type =roomItem.gameType;
        // The long room id is cast to int, so only its low 32 bits are kept.
        rid =(int) roomItem.roomId;
        start_time =-1;
        current_avatar = 0;
        show_extra_xp = false;
        cur_member_num = roomItem.playerNum;
        need_member = roomItem.seatNum;
        chartered_room_type = -1;
        lookersNum =roomItem.onlookerNum;
        owner = roomItem.ownerId;
    }
}
