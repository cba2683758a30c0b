/*
 * Holds one seat's player as received from the server: identity, seat, role value, readiness, life
 * state and special marks. It also exposes these through IPlayer so the gift dialog can show the
 * seat number and decide whether to show the role.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayer;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.PlayerCheckHelper;

import java.util.ArrayList;
import java.util.List;

@AntiProGuard
public class Player implements IPlayer {
    public long uid;//玩家id
    public int seat;//玩家在房间中的座位号
    /**
     * Raw server value; GameRole.find turns it into a constant.
     */
    public int role;//玩家的身份，GameRole类型
    public int state;//玩家在房间中的状态
    public int dead_reason;//玩家的死亡原因
    public boolean ready;//该玩家是否准备
    public boolean alive;//玩家是否活着的
    public boolean is_charmed;//是否被狼美人集魅
    public boolean gargoyle_can_kill;//是否可以被石像鬼刀
    /**
     * Starts as an empty list, so it is non-null unless the server overwrites it. snatch_cards
     * stays null until it is set.
     */
    public List<Integer> tags = new ArrayList<>();
    public List<SnatchCard> snatch_cards;

    @Override
    public int getSeat() {
        return seat;
    }

    @Override
    public long getUserId() {
        return uid;
    }

    @Override
    public boolean showSeatNum() {
        return true;
    }

    /**
     * The result comes directly from PlayerCheckHelper.isPlayerBlocked for this player.
     */
    @Override
    public boolean showRole() {
        return PlayerCheckHelper.isPlayerBlocked(this);
    }
}
