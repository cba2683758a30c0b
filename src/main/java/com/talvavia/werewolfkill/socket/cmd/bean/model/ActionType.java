/*
 * Maps each game operation to the integer code used on the wire and a Chinese description. find
 * turns a received code back into its constant.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * 操作类型
 */

@AntiProGuard
public enum ActionType {

    Vote(1, "白天投票"),
    TieVote(2, "白天平票投票"),
    Kill(3, "狼人杀人"),
    Prophet(4, "预言家验人"),
    Cure(5, "女巫救人"),
    Poison(6, "女巫选择毒人"),
    Hunt(7, "猎人带走人"),
    FinalKill(8, "狼人最终杀死了谁"),
    RunForSheriff(9, "竞选警长"),
    QuitElection(10, "退水"),
    VoteSheriff(11, "票选警长"),
    TieVoteSheriff(12, "平票票选警长"),
    WolfSuicide(13, "狼人自爆"),
    TransferSheriff(14, "移交警徽"),
    DecideSpeaker(15, "选择发言顺序"),
    SwallowBadge(16, "吞警徽"),
    DelayCard(17, "延时"),
    GuardSave(18, "守卫守护人"),
    WhiteWolfKill(19, "白狼王杀人"),

    KnightBattle(20, "骑士发动决斗"),

    DeadResult(21, "死亡信息"),
    SheriffElectionResult(22, "警长竞选结果"),
    VoteResult(23, "投票结果"),

    Gargoyle(24, "石像鬼验人"),
    GraveKeeper(25, "守墓人查看身份"),

    WolfBeauty(26, "狼美人魅惑人"),
    WolfBeautyVoted(27, "狼美人被票死");

    /**
     * The codes are unique and run from 1 to 27 in declaration order, and find relies on that
     * uniqueness to match a single constant.
     */
    public int server_value;
    public String desc;

    ActionType(int server_value, String desc) {
        this.server_value = server_value;
        this.desc = desc;
    }

    /**
     * Searches values() with CollectionUtil.findArrayMatch. The comparator returns the difference
     * between a constant's code and the requested code, so zero means a match. For example, 3
     * matches Kill and 27 matches WolfBeautyVoted.
     */
    public static ActionType find(int server_value) {
        return CollectionUtil.findArrayMatch(values(), server_value, new Comparator2<ActionType, Integer>() {
            @Override
            public int compare(ActionType t1, Integer t2) {
                return t1.server_value - t2;
            }
        });
    }
}
