package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 刷新客户端配置缓存
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.GlobalCMD)
public class CMD_5007_RefreshConfigCache extends AbsCmdInBody {
}
