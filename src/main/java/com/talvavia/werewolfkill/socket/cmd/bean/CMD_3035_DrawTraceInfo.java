/*
 * Holds a Voice command body with one string read from the snap_info key into a camelCase field
 * through Gson SerializedName.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3035_DrawTraceInfo extends AbsCmdInBody {

    @SerializedName("snap_info")
    public String snapInfo;
}
