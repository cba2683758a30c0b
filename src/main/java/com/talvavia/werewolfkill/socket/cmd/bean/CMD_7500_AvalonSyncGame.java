package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 同步开局信息
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Avalon)
public class CMD_7500_AvalonSyncGame extends AbsCmdInBody {



        /**
         * 游戏开始时间戳
         */
        @SerializedName("start_timestamp")
        public long startTimeMs = 0;


}
