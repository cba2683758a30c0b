/*
 * Holds a Voice command body with a process int array, null when unset, and the song_id and
 * order_id it belongs to.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3016_Progress extends AbsCmdInBody {
    public int[] process;
    public int song_id;
    public int order_id;
}
