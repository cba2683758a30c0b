package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * @desc 房间密码操作
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_1053_PasswordOp extends AbsCmdInBody {

    // 房间密码
    public String password = "";

}
