package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁麦变化
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_3041_SeatLockChange extends AbsCmdInBody {
    /**
     * 当前已经锁定的麦
     */
    @SerializedName(value = "locked_seat")
    public List<Integer> locked = new ArrayList<>();

}
