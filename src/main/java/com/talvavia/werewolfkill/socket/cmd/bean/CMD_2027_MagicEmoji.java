package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * Tagged CmdTypeEnum.AllRoom, unlike the TorviNo commands. It has no defaults, so missing
 * strings stay null.
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.AllRoom)
public class CMD_2027_MagicEmoji extends AbsCmdInBody {
    public int seat;
    public long to_uid;
    public String to_nickname;
    public long from_uid;
    public String from_avatar;
    public String from_nickname;
    public long magic_emoji_id;
    public long end_time;
    public int hot;
}
