/*
 * Holds a Voice command body with a title, a text string and a boolean delay flag that defaults to
 * false.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3018_SysMsg extends AbsCmdInBody {
    public String title;
    public String text;
    public boolean delay;
}
