/*
 * Holds a Voice command body with two long ids, uid and target_uid, a pk_score int array, a
 * pk_type int and a nickname.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3024_PKVoteInfo extends AbsCmdInBody {
    public long uid;
    public long target_uid;
    public int[] pk_score;
    public int pk_type;
    public String nickname;
}
