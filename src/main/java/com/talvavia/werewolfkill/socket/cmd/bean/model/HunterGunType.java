/*
 * Maps the server's integer for when the hunter shoots, either after dying at night or after being
 * voted out by day, to a constant with a description.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public enum HunterGunType {

    NightDeathDayGun(1, "夜晚死亡白天带走人"),

    DayTicketDayGun(2, "白天被票死带走人");

    public int server_value;
    public String desc;

    HunterGunType(int serverValue, String s) {
        server_value = serverValue;
        desc = s;
    }
}
