/*
 * Holds a Voice command body with one text string, the same shape as the CMD_3028_PlainText bean.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3036_PlainText extends AbsCmdInBody {
    public String text;
}
