package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

/**
 * @desc 处理预言家发动技能翻出身份角色 (CMD-1012)
 */
@CmdRespAnnotation
public class CMD_1012_ProphetResult extends AbsCmdInBody {

    // 被查看真实角色答案
    public int role;
}
