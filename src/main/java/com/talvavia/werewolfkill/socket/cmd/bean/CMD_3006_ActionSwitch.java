/*
 * Holds a Voice command body pairing an int uid and a button_type with a boolean state, which is
 * false when unset.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3006_ActionSwitch extends AbsCmdInBody {
	public int uid;
	public int button_type;
	public boolean state;
}
