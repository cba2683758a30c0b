package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

/**
 * 石像鬼验人结果
 */
@CmdRespAnnotation
public class CMD_1064_GargoyleCheckResult extends AbsCmdInBody {
    //查验得到的角色
    public int role;
}
