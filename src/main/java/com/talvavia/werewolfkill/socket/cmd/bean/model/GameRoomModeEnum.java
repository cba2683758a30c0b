/*
 * Maps the server's integer for a room's ready-timeout policy to a constant with a readable
 * description.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public enum GameRoomModeEnum {
    AutoStand(0, "超时未准备时自动站起"),
    NoKickOut(1, "不踢人，没有准备超时机制");

    public int server_value;
    public String desc;

    GameRoomModeEnum(int serverValue, String s) {
        server_value = serverValue;
        desc = s;
    }
}
