/*
 * Holds a sheriff-compete event: the player's uid, a give_up flag and an action_type code.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_2010_CompeteSheriff extends AbsCmdInBody {
    public long uid;
    public boolean give_up;
    public int action_type;
}
