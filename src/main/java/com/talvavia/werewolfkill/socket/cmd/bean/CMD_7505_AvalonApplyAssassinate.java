package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 刺杀阶段广播
 *
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Avalon)
public class CMD_7505_AvalonApplyAssassinate extends AbsCmdInBody {
        /**
         * 刺杀截止时间
         */
        @SerializedName("deadline")
        public long deadline;
}
