package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 是否有权限跳转好评
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.GlobalCMD)
public class CMD_5008_CanJumpPraise extends AbsCmdInBody {
}
