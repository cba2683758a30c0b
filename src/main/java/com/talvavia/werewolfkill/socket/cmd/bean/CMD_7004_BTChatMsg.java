/*
 * Command 7004 body for one chat message: its message and chat type codes, text, extra string,
 * timestamp, bubble id, and the sender and receiver given as uid-and-seat pairs.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 聊天信息
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_7004_BTChatMsg extends AbsCmdInBody {
    @SerializedName("msg_type")
    public int msgType;
    @SerializedName("content")
    public String content = "";
    /**
     * Unlike content, extra has no default value, so it is null when the key is missing.
     */
    @SerializedName("extra")
    public String extra;
    @SerializedName("timestamp_ms")
    public long timeMs;
    @SerializedName("chat_type")
    public int chatType;
    @SerializedName("bubble_id")
    public int bubbleId;
    @SerializedName("sender")
    public PlayerInfo sender;
    @SerializedName("receiver")
    public PlayerInfo receiver;

    public static class PlayerInfo {
        @SerializedName("uid")
        public long uid;
        @SerializedName("seat")
        public int seat;
    }
}
