/*
 * Data holder for a command body of the kind passed to socket listeners: a game type, an avatar
 * and a nickname.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

public class CMD_1034_RecommendRoom extends AbsCmdInBody {
    /**
     * 游戏类型
     */
    public int game_type;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 昵称
     */
    public String nickname;
}
