/*
 * Holds one chat line pushed as Danmu: seat, nickname, word, noble_level and a uid typed int here.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_2009_Danmu extends AbsCmdInBody {
     public int seat;
     public String nickname;
     public String word;
     public int noble_level;
      public int uid;
}
