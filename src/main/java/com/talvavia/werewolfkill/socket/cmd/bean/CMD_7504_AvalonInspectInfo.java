/*
 * Command 7504 body for the goddess inspect result, held in key result as an InspectInfo object
 * whose class declares no fields.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 女神查验
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Avalon)
public class CMD_7504_AvalonInspectInfo extends AbsCmdInBody {



        /**
         * 查验结果
         */
        @SerializedName("result")
        public InspectInfo resultInfo;


        public class InspectInfo{

        }



}
