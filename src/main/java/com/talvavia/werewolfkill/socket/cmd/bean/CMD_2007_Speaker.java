/*
 * Carries the array of speaker uids, which stays null if the key is missing.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_2007_Speaker extends AbsCmdInBody {
    public long[] speakers;
}
