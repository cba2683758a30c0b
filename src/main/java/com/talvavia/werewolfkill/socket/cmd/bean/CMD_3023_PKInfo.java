/*
 * Holds a Voice command body pairing an int state with a PkInfo object, the same type the
 * room-info bean keeps in its pk field.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PkInfo;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3023_PKInfo extends AbsCmdInBody {
    public int state;
    public PkInfo pk;
}
