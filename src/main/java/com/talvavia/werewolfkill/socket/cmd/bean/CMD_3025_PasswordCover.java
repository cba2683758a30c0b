/*
 * Holds a Voice command body with an int password and a cover string, matching the same-named
 * fields of the room-info bean.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3025_PasswordCover extends AbsCmdInBody {
    public int password;
    public String cover;
}
