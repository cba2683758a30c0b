/*
 * Drawing-board trace message carrying the board snapshot as one opaque string.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 画板轨迹信息
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_4040_DrawTraceInfo extends AbsCmdInBody {
    /**
     * Null when snap_info is missing; nothing here parses its contents.
     */
    @SerializedName(value = "snap_info")
    public String snapInfo;
}
