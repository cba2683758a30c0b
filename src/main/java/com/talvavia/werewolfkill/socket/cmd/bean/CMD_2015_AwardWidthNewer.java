/*
 * Carries extra_xp_time as an int, which is zero if the key is missing.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_2015_AwardWidthNewer extends AbsCmdInBody {
     public int extra_xp_time;
}
