/*
 * Holds a Voice command body with one long array, the same shape as the speakers field of the
 * room-info bean.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3015_Speakers extends AbsCmdInBody {
    public long[] speakers;
}
