package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 血之塔模式
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_3040_MicForbidChange extends AbsCmdInBody {

    /**
     * 不允许发言的麦序
     */
    @SerializedName(value = "forbidden_mic_seat")
    public List<Integer>    forbiddenMicSeats        = new ArrayList<>();

}
