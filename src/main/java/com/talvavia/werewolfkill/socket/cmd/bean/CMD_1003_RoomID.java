/*
 * Command payload whose single field gameType is read from the JSON key game_type, beside the
 * header.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_1003_RoomID extends AbsCmdInBody {

    // 游戏类型
    @SerializedName("game_type")
    public int gameType;
}
