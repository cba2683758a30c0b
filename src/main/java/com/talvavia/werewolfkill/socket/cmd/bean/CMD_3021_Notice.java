/*
 * Holds a Voice command body with one notice string, the same field name the room-info bean uses.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3021_Notice extends AbsCmdInBody {
    public String notice;
}
