package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * @desc 血统人数模式变化
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_1068_BloodNumMode extends AbsCmdInBody {

    // 血统人数模式
    public int blood_num_mode;

}
