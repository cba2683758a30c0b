package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 清屏
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_3047_DrawClear extends AbsCmdInBody {
}
