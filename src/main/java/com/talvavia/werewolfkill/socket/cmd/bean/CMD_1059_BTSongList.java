/*
 * Song-list payload marked TorviNo; the songs arrive in songList from the key song_list rather
 * than through the inherited body.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;

import java.util.List;

/**
 * @desc 点歌列表
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.TorviNo)
public class CMD_1059_BTSongList extends BasicCmdInBody {

    /**
     * Has no initializer, so it stays null when song_list is absent.
     */
    @SerializedName("song_list")
    public List<PickSongBean> songList;
}
