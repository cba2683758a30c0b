/*
 * Command 7006 body sent when the game ends: the winning camp code, whether likes are allowed, a
 * result tip, the role record of each listed player and optional level changes. The three WIN_CAMP
 * constants name the values that winCamp can take, as its field comment lists them.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏结束，展示游戏身份
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_7006_BTGameEnd extends AbsCmdInBody {
    public static final int WIN_CAMP_NONE = 0;
    public static final int WIN_CAMP_VILLAGER = 1;
    public static final int WIN_CAMP_DEVIL = 2;

    /**
     * 获胜阵营（0：无阵营胜利 1：村民阵营获胜 2：恶魔阵营获胜）
     */
    @SerializedName("win_camp")
    public int winCamp;
    /**
     * 是否可以进行点赞
     */
    @SerializedName("can_like")
    public boolean canLike = false;
    /**
     * 结算结果tips
     */
    @SerializedName("tips")
    public String tips = "";
    /**
     * 玩家身份
     */
    @SerializedName("roles")
    public List<Role> roleList = new ArrayList<>();
    /**
     * 血染小屋等级积分变化消息
     */
    @SerializedName("levels")
    public List<LevelInfo> levelList;

    /**
     * Per-player role record; fakeRole and the three flags default to 0 and false, so keys absent
     * from the payload read as those values.
     */
    public static class Role {
        /**
         * user uid
         */
        @SerializedName("uid")
        public long uid;
        /**
         * room seat
         */
        @SerializedName("seat")
        public int seat;
        /**
         * 玩家身份
         */
        @SerializedName("role")
        public int role;
        /**
         * 伪装的身份
         */
        @SerializedName("fake_role")
        public int fakeRole = 0;
        /**
         * 是否属于第三方阵营的玩家
         */
        @SerializedName("is_third_camp")
        public boolean isThirdCamp = false;
        /**
         * 是否改变过阵营
         */
        @SerializedName("is_camp_changed")
        public boolean isCampChanged = false;
        /**
         * 是否为胜利阵营玩家
         */
        @SerializedName("is_winner")
        public boolean isWinner = false;
    }

    /**
     * Level change for one uid; unlike roleList, the enclosing levelList has no initializer and is
     * null when the levels key is missing.
     */
    public static class LevelInfo {
        @SerializedName("uid")
        public long uid;
        @SerializedName("xp")
        public int xp;
        /**
         * msg has no default and may be null.
         */
        @SerializedName("msg")
        public String msg;
    }
}
