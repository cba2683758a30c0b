package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 系统提示
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Avalon)
public class CMD_7501_AvalonSystemMsg extends AbsCmdInBody {

        /**
         * 系统提示
         */
        @SerializedName("tips")
        public String tips = "";



}
