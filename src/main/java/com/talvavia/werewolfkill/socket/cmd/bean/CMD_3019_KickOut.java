/*
 * Holds a Voice command body with the long kick_uid and the onlooker count as an int.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3019_KickOut extends AbsCmdInBody {
    public long kick_uid;

    public int num_onlookers;
}
