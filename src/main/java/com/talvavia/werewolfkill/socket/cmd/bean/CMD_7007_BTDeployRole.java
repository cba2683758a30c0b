package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

/**
 * 部署身份
 */

@CmdRespAnnotation
public class CMD_7007_BTDeployRole extends AbsCmdInBody {
    // 广播的职业
    public int role = 0;
}
