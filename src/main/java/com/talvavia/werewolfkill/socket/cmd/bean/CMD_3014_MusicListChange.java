/*
 * Holds a Voice command body of three ints: a change type plus the song_id and order_id it refers
 * to.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3014_MusicListChange extends AbsCmdInBody {
    public int type;
    public int song_id;
    public int order_id;
}
