/*
 * Holds a Voice command body with a room_type int and a name string, the same two fields the
 * room-info bean carries.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3009_RoomSetting extends AbsCmdInBody {
    public int room_type;
    public String name;
}
