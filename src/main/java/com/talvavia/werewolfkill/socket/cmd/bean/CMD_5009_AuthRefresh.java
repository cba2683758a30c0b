package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 权限刷新
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.GlobalCMD)
public class CMD_5009_AuthRefresh extends AbsCmdInBody {
}
