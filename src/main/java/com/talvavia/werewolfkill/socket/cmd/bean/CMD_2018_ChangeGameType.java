/*
 * Carries only a new game_type code, the same field as CMD_2001_RoomInfo.game_type.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_2018_ChangeGameType extends AbsCmdInBody {
   public int game_type;
}
