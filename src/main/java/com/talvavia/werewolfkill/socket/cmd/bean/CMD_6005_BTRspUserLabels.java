package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 获取所有玩家的标签
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_6005_BTRspUserLabels extends AbsCmdInBody {
}
