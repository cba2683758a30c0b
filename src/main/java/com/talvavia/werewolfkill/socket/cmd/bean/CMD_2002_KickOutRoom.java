/*
 * Holds a kick-out message: an is_room_dismiss flag, which defaults to false when absent, and an
 * optional msg.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_2002_KickOutRoom extends AbsCmdInBody {
    public boolean is_room_dismiss;
    public String msg;

    {
        is_room_dismiss = false;
    }
}
