/*
 * Command 7002 body with a single tip string read from key tips; it defaults to an empty string
 * rather than null.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 系统提示
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_7002_BTSystemTip extends AbsCmdInBody {
    @SerializedName("tips")
    public String tips = "";
}
