/*
 * Holds a Voice command body with a boolean lock flag plus the int uid and seat it applies to.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3008_SeatLock extends AbsCmdInBody {
	public boolean lock;
	public int uid;
	public int seat;
}
