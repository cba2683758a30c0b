/*
 * Holds a Voice command body of three ints, each set to zero explicitly, the same value Java gives
 * an int field left unset.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3038_PacketReceived extends AbsCmdInBody {
    public int type = 0;

    public int red_remain_player_num = 0;

    public int red_packet_times = 0;

}
