/*
 * Carries a fresh onlooker count, the same figure as num_onlookers in CMD_2001_RoomInfo.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_2014_NumLooker extends AbsCmdInBody {
     public int num_onlookers;
}
