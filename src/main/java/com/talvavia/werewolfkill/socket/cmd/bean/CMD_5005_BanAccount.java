package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 账号被禁
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.GlobalCMD)
public class CMD_5005_BanAccount extends AbsCmdInBody {
    /**
     * 禁言截止时间
     */
    public long   forbidden_deadline;

    /**
     * 禁言原因
     */
    public String reason;
}
