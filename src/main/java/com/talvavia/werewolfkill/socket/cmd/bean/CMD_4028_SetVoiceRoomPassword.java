/*
 * Password-setting reply carrying the room password as an int.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 设置房间密码
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_4028_SetVoiceRoomPassword extends AbsCmdInBody {
    /**
     * Stays 0 when the key is absent.
     */
    public int password;
}
