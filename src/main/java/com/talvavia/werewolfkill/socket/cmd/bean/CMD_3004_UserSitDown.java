/*
 * Holds a Voice command body of three ints: a seat, an int uid and the onlooker count, with no
 * logic.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3004_UserSitDown extends AbsCmdInBody {
    public int seat;
    public int uid;

    public int num_onlookers;
}
