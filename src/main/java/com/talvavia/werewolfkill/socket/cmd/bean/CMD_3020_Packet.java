/*
 * Holds a Voice command body with three ints, type, red_packet_times and coin, and a UserInfoMini
 * entity that stays null when unset.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3020_Packet extends AbsCmdInBody {
    public int type;

    public int red_packet_times;

    public int coin;

    public UserInfoMini user;
}
