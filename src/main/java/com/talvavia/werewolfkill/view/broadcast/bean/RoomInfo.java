/*
 * Plain data holder with a single field: a room number stored as a long.
 */
package com.talvavia.werewolfkill.view.broadcast.bean;

public class RoomInfo {
    public long rid;  // 房间号
}
