/*
 * Voice-room notice carrying a single song URL, which Gson reads from the song_url key.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

/**
 * 歌曲通知
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_3039_SongCmd extends AbsCmdInBody {

    /**
     * Starts as an empty string, so a message without song_url leaves it empty rather than null.
     */
    @SerializedName(value = "song_url")
    public String songUrl = "";

}
