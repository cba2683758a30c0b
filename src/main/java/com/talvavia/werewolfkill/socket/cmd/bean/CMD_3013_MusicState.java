/*
 * Holds a Voice command body describing one song's names, urls and ids, a pause flag and a
 * song_process int array.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3013_MusicState extends AbsCmdInBody {
    public String song_name;
    public String singer_name;
    public String song_url;
    public String lyric_url;
    public String song_avatar;
    public int song_id;
    public int order_id;
    public boolean song_pause;
    /**
     * Null when unset; this class does not fix its length.
     */
    public int[] song_process;
}
