/*
 * Names the server's vote-type codes. These are 1, 2, 11 and 12, so they are not contiguous, and
 * no lookup by code is provided.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * 投票类型
 */
@AntiProGuard
public enum VoteType {


    /**
     * 代表 服务器用的值
     */
    Normal(1,"普通投票"),
    PK(2,"平票投票"),
    Sheriff(11,"上警投票"),
    SheriffPK(12,"上警平票投票"),
    ;
    public int server_value;
    public String desc;

    VoteType(int server_value, String desc){
        this.server_value = server_value;
        this.desc = desc;
    }
}
