/*
 * Group member with id, nickname, avatar and level, adapted to IPlayer so it can be used where a
 * game-room player is expected.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayer;

public class GroupMember implements IPlayer {
    private long userId;
    private String nickname;
    private String avatar;
    private int level;

    public String getAvatar() {
        return avatar;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Members have no seat, so this returns 0, and showSeatNum returns false to hide it.
     */
    @Override
    public int getSeat() {
        return 0;
    }

    @Override
    public boolean showSeatNum() {
        return false;
    }

    /**
     * Unlike the seat number, role display is left on for members.
     */
    @Override
    public boolean showRole() {
        return true;
    }

}
