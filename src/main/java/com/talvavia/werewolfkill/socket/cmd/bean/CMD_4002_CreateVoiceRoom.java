package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 房主创建房间
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_4002_CreateVoiceRoom extends AbsCmdInBody {
    // 房间热度
    public int hot;
}
