/*
 * Holds the body of an incoming voice-type command response: a title, its text and a delay flag.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_3018_NoticeMsg extends AbsCmdInBody {
	public String title;
	public String text;
	public boolean delay;
}
