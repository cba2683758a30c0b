/*
 * Response body for command 6003 that lists, for one turn, each player's uid, seat, role code and
 * done flag; Gson fills each field from the JSON key named in its @SerializedName.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看身份信息
 */

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_6003_BTRspActionTable extends AbsCmdInBody {
    @SerializedName("turn")
    public int turn;
    /**
     * Starts as an empty list, so readers can iterate it even when the payload omits action_table.
     */
    @SerializedName("action_table")
    public List<ActionTable> actionTableList = new ArrayList<>();

    public static class ActionTable {
        @SerializedName("uid")
        public long uid;
        @SerializedName("seat")
        public int seat;
        @SerializedName("role")
        public int role;
        @SerializedName("done")
        public boolean done;
    }
}
