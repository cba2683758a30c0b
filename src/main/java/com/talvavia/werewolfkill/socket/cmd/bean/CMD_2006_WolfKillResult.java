/*
 * Carries a primitive long array of uids and a single kill_uid, which is zero when absent.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_2006_WolfKillResult extends AbsCmdInBody {
     public long[] uids;
     public long kill_uid;
}
