/*
 * Holds a Voice command body of per-user UserResult entries whose Gson keys are set by
 * SerializedName.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3034_DrawGameResult extends AbsCmdInBody {

    /**
     * The result key maps onto a differently named field, so renaming the field keeps the wire
     * key; the list starts empty.
     */
    @SerializedName("result")
    public List<UserResult> userResultList = new ArrayList<>();

    /**
     * Static, so its instances exist without an enclosing CMD_3034_DrawGameResult.
     */
    public static class UserResult {
        @SerializedName("uid")
        public long uid;

        @SerializedName("score")
        public int score;

        @SerializedName("nickname")
        public String nickname = "";

        @SerializedName("avatar")
        public String avatar = "";

        @SerializedName("seat")
        public int seat;


    }
}
