/*
 * Holds a Voice command body of one seat index and a mute flag, which is false when unset.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3010_SeatMute extends AbsCmdInBody {
    public int seat;
    public boolean mute;
}
