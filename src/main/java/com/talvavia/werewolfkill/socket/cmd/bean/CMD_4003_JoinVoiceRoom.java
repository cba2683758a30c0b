package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 申请加入房间
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_4003_JoinVoiceRoom extends AbsCmdInBody {
    // 房间热度
    public int hot;
}
