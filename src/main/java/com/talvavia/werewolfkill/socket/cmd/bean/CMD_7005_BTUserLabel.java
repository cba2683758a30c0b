/*
 * Command 7005 body that adds labels to one player, identified by seat and uid; the tag codes
 * arrive under key tags as a list of integers, empty by default.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加玩家标签
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_7005_BTUserLabel extends AbsCmdInBody {
    @SerializedName("seat")
    public int seat;
    @SerializedName("uid")
    public long uid;
    @SerializedName("tags")
    public List<Integer> labels = new ArrayList<>();
}
