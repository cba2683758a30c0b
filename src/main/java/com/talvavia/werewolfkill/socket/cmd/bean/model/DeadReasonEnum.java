/*
 * Death causes, each with the integer code used on the wire and a Chinese description. The codes
 * run from 1 to 8 in declaration order. This enum has no method for looking up a constant by its
 * code.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * 死亡原因枚举
 */

@AntiProGuard
public enum DeadReasonEnum {
    Poison(1, "被女巫毒死"),
    Kill(2, "被狼人刀死"),
    Hunt(3, "被猎人开枪"),
    Vote(4, "被票死"),
    WolfBong(5, "狼人自爆而死"),
    WhiteWolfBong(6, "被白狼王自爆带走而死"),
    KnightBattle(7, "因决斗而死"),
    WolfBeautyEnchant(8, "被狼美人魅惑而死");


    public int server_value;
    public String desc;

    DeadReasonEnum(int server_value, String desc) {
        this.server_value = server_value;
        this.desc = desc;
    }
}
