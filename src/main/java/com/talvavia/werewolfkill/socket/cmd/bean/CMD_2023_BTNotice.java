/*
 * Carries a notice text under the JSON key notice, defaulting to "" when the key is absent;
 * CMD_2001_RoomInfo.roomNotice holds the same key.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_2023_BTNotice extends AbsCmdInBody {
    @SerializedName("notice")
    public String notice = "";
}
