/*
 * Holds a Voice command body with one gift_rank map from long keys to int values, the same type
 * the room-info bean carries.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.HashMap;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3022_GiftRank extends AbsCmdInBody {
    public HashMap<Long, Integer> gift_rank;
}
