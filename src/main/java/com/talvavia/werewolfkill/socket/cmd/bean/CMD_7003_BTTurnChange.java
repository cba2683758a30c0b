/*
 * Command 7003 body announcing a turn change: the new turn number and the is_day flag mapped to
 * isDayTime, which default to 0 and false.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 回合变更广播
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_7003_BTTurnChange extends AbsCmdInBody {
    @SerializedName("turn")
    public int turn;
    @SerializedName("is_day")
    public boolean isDayTime;
}
