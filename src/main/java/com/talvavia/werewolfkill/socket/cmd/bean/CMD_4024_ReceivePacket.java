package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 红包雨消息返回
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_4024_ReceivePacket extends AbsCmdInBody {
    //奖励金币数目
    public int coin;
}
