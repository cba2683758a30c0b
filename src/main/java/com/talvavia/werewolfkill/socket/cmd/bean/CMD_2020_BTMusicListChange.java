/*
 * Reports a change to the song request list: a type code plus the order_id and song_id it applies
 * to. The three JSON keys map onto camel-case ints, which are zero when absent.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_2020_BTMusicListChange extends AbsCmdInBody {
    @SerializedName("type")
    public int type;
    /**
     * order_id（点歌顺序）
     */
    @SerializedName("order_id")
    public int orderId;
    /**
     * 歌曲id
     */
    @SerializedName("song_id")
    public int songId;
}
