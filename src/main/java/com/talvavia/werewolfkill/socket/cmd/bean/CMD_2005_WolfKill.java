/*
 * Carries one Action plus an array of boxed Long uids; neither has a default, so either may be
 * null.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;

@CmdRespAnnotation
public class CMD_2005_WolfKill extends AbsCmdInBody {
     public Action action;
     public Long[] uids;
}
