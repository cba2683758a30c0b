/*
 * Maps the server's integer for which speaking round a microphone hand-off belongs to. The six
 * constants cover first-night last words, turn speaking, tie speaking, last words after a vote,
 * and the sheriff speeches and sheriff tie speeches.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public enum PassMicType {

    FirstNightLastWords(1, "首夜遗言过麦"),
    TurnSpeak(2, "轮流发言过麦"),
    VoteEqualPKSpeak(3, "平票发言过麦"),
    VoteDieSpeak(4, "票死遗言过麦"),
    Sheriff(5, "上警发言过麦"),
    SheriffPK(6, "上警平票发言过麦");

    public int server_value;
    public String desc;

    PassMicType(int server_value, String desc) {
        this.server_value = server_value;
        this.desc = desc;
    }
}
