/*
 * Global command with no payload; its arrival alone is the signal, as with CMD_5007 to CMD_5009.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdRespAnnotation
@CmdType(CmdTypeEnum.GlobalCMD)
public class CMD_5010_rechargeRefresh extends AbsCmdInBody {
}
