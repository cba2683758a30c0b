/*
 * Response body for an Avalon assassination attempt; Gson fills the single boolean from the JSON
 * key "pass".
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 返回刺杀结果
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Avalon)
public class CMD_7506_AvalonApplyAssassinateResult extends AbsCmdInBody {
    @SerializedName("pass")
    public boolean pass;    // 刺杀是否成功
}
