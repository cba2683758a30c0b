/*
 * Holds a Voice command body of three ints, result, seat and emoji_id, each zero when unset.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3017_Emoji extends AbsCmdInBody {
    public int result;
    public int seat;
    public int emoji_id;
}
