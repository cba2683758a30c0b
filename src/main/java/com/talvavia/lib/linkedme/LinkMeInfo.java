/*
 * Mutable holder for jump data taken from a deep link: room and team ids, page and game type,
 * password, invite text and code, popup type and two flags. Every numeric field uses -1 and every
 * string field "" as its unset value, and reset puts back exactly those defaults. The copy
 * constructor copies each field, so a copy taken before a later reset or parse keeps its values.
 */
package com.talvavia.lib.linkedme;

/**
 * 解析 deepLink 得到跳转信息
 */
public class LinkMeInfo {
    public long roomId = -1;
    public int teamId = -1;

    public int pageType = -1; // 跳转类型
    public int gameType = -1; // 游戏房间跳转的子游戏类型

    public String password = "";

    public String inviteText = "";
    public String inviteCode = "";

    public int popType = -1; // 弹窗类型

    public boolean hasParam = false; // 是否有特定动作跳转入参
    public boolean hasDeepLink = false; // 是否有深度链接


    public LinkMeInfo() {
    }


    /**
     * Copies field by field and throws NullPointerException if info is null; the strings end up
     * shared, which acts as a copy because Java strings are immutable.
     */
    public LinkMeInfo(LinkMeInfo info) {
        this.roomId = info.roomId;
        this.teamId = info.teamId;
        this.password = info.password;
        this.pageType = info.pageType;
        this.gameType = info.gameType;

        this.inviteText = info.inviteText;
        this.inviteCode = info.inviteCode;

        popType = info.popType;

        hasParam = info.hasParam;
        hasDeepLink = info.hasDeepLink;
    }

    public void reset() {
        this.roomId = -1;
        this.teamId = -1;
        this.password = "";
        this.pageType = -1;
        this.gameType = -1;

        this.inviteText = "";
        this.inviteCode = "";

        this.popType = -1;

        this.hasParam = false;
        this.hasDeepLink = false;
    }

    /**
     * Shortens roomId, teamId and password to rid, tid and pwd in the output.
     */
    @Override
    public String toString() {
        return "LinkMeInfo{" +
                "rid=" + roomId +
                ", tid=" + teamId +
                ", pageType=" + pageType +
                ", gameType=" + gameType +
                ", pwd='" + password + '\'' +
                ", inviteText='" + inviteText + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", popType=" + popType +
                ", hasParam=" + hasParam +
                ", hasDeepLink=" + hasDeepLink +
                '}';
    }
}
