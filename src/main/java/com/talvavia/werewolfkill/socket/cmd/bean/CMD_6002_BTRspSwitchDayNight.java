package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 切换白天黑夜
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_6002_BTRspSwitchDayNight extends AbsCmdInBody {

}
