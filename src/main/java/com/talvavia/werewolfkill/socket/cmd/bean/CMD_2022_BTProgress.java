/*
 * Holds playback progress for one queued song, identified by orderId and songId, and wraps it as a
 * MusicProcess. Its defaults match CMD_2021_BTMusicState: zeros and a four-element int array.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.view.voiceroom.music.MusicProcess;

@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_2022_BTProgress extends AbsCmdInBody {
    /**
     * 点歌顺序
     */
    @SerializedName("order_id")
    public int orderId = 0;
    /**
     * 歌曲id
     */
    @SerializedName("song_id")
    public int songId = 0;
    /**
     * 当前歌曲播放状态
     */
    @SerializedName("process")
    public int[] process = new int[4];

    /**
     * Hands orderId, songId and the process array to the MusicProcess constructor, in that order.
     */
    public MusicProcess convertMusicProcess(){
        return new MusicProcess(orderId,songId,process);
    }
}
