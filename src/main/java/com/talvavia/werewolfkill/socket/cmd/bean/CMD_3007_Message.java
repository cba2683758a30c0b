/*
 * Holds a Voice command body for one text entry: the sender uid as a long, nickname, avatar, the
 * word text, seat, bubble, charm and noble_level.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3007_Message extends AbsCmdInBody {
	public long uid;
	public String nickname;
	public String avatar;
	public String word;
	public int seat;
	public int bubble;
	public int charm;

	public int noble_level;
}
