/*
 * Names the two server codes for the witch's response, 1 for saving and 2 for poisoning, each with
 * a description.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * 女巫响应类型
 */
@AntiProGuard
public enum WitchResponseType {


    /**
     * 代表 服务器用的值
     */
    Save(1, "救人"),
    Poison(2, "毒人"),
    ;
    public int server_value;
    public String desc;

    WitchResponseType(int server_value, String desc) {
        this.server_value = server_value;
        this.desc = desc;
    }
}
