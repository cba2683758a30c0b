package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

/**
 * 狼美人魅惑通知，没有数据字段
 */
@CmdRespAnnotation
public class CMD_1065_WolfBeautyEnchant extends AbsCmdInBody {
}
