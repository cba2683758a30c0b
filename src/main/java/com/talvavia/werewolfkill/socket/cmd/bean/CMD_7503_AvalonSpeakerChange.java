package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.view.avalon.bean.GameSpeakInfo;

/**
 * 发言者变更广播
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.Avalon)
public class CMD_7503_AvalonSpeakerChange extends AbsCmdInBody {



        /**
         * 当前发言者
         */
        @SerializedName("speak_info")
        public GameSpeakInfo speakInfo;

        /**
         * 当前阶段
         */
        @SerializedName("state")
        public int state;

    /**
     * 当前状态的截止时间
     */
    @SerializedName("state_deadline")
    public long state_deadline;


}
