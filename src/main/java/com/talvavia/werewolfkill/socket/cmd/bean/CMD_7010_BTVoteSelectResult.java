/*
 * Command 7010 body reporting which ticket type a player, given by uid and seat, selected;
 * ticketType is an integer code.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;

/**
 * 小票选择结果
 */

@CmdRespAnnotation
public class CMD_7010_BTVoteSelectResult extends AbsCmdInBody {
    @SerializedName("uid")
    public long uid;
    @SerializedName("seat")
    public int seat;
    /**
     * 选择的小票
     */
    @SerializedName("ticket_type")
    public int ticketType;
}
