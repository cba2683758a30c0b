/*
 * Holds a Voice command body with a long uid, unlike the int uid of the sit-down bean, plus owner
 * and onlooker ints.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3005_ExitRoom extends AbsCmdInBody {
	public long uid;
	public int owner;
	public int num_onlookers;
}
