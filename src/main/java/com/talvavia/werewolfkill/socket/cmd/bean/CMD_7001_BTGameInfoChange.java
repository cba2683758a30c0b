/*
 * Command 7001 body carrying only the start_timestamp value as a long, which stays 0 when the
 * payload omits it.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 游戏状态信息同步
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_7001_BTGameInfoChange extends AbsCmdInBody {
    @SerializedName("start_timestamp")
    public long startTimeMs = 0;
}
