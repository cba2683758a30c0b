/*
 * Command payload with no fields beyond the inherited timestamp and rid.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_1002_RoomID extends AbsCmdInBody {
}
