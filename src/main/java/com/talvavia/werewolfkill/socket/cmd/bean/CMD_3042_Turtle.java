/*
 * Turtle-soup status push: an int phase checked against the three STATE constants, plus the puzzle
 * details. CMD_4001_SyncVoiceRoom also embeds this class as its turtle field.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtleInfo;

/**
 * 海龟汤状态通知
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_3042_Turtle extends AbsCmdInBody {
    // 等待选题，这个时候对应的壳应该要通知到一个等待界面
    public static final int STATE_START    = 0;
    // 选择答题者阶段
    public static final int STATE_SELECTING = 1;
    // 进入答题流程
    public static final int STATE_IN_GAME  = 2;

    /**
     * Defaults to STATE_START (0) when the key is missing; a value outside 0–2 matches none of the
     * constants.
     */
    @SerializedName(value = "state")
    public int         state      = 0;
    /**
     * Null unless turtle_info is present in the message.
     */
    @SerializedName(value = "turtle_info")
    public TurtleInfo turtleInfo;

    @Override
    public String toString() {
        // A null turtleInfo prints as turtleInfo=null.
        return "CMD_3042_Turtle{" +
                "state=" + state +
                ", turtleInfo=" + turtleInfo +
                '}';
    }
}
