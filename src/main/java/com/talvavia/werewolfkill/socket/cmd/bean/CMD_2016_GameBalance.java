/*
 * Carries an xp amount and an accompanying msg string for a game balance.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_2016_GameBalance extends AbsCmdInBody {
     public int xp;
     public String msg;
}
