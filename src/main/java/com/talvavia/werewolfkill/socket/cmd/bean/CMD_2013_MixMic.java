/*
 * Carries a single forbid flag, which is false when the key is absent.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_2013_MixMic extends AbsCmdInBody {
   public boolean forbid;
}
