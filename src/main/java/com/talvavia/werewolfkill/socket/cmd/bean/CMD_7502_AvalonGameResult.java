/*
 * Avalon result body for command 7502: the winning camp code, an xp object holding a gain and a
 * message, and one GameResultRole per listed player with uid, seat, role code and win flag.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏结算
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Avalon)
public class CMD_7502_AvalonGameResult extends AbsCmdInBody {

        /**
         * 获胜阵营
         */
        @SerializedName("win_camp")
        public int camp;
        /**
         * 结算经验信息
         */
        @SerializedName("xp_info")
        public GameResultXp xpInfo;

        /**
         * 玩家身份
         */
        @SerializedName("roles")
        public List<GameResultRole> roles = new ArrayList<>();


        /**
         * This is an inner, non-static class, so creating one directly in code needs an enclosing
         * CMD_7502_AvalonGameResult instance.
         */
        public class GameResultRole{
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
            @SerializedName("is_winner")
            public boolean isWinner;

        }
        /**
         * xpInfo has no initializer, so it stays null when the payload omits xp_info.
         */
        public class GameResultXp{
            @SerializedName("xp")
            public int xp;
            @SerializedName("msg")
            public String msg;
        }


}
