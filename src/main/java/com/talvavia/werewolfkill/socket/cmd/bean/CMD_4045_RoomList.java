/*
 * Paged room list built from plain JSON fields; unlike CMD_4010_RoomList it declares no @CmdType
 * and no @CmdBodyType.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.socket.cmd.bean.model.VoiceRoomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间列表
 */
@CmdRespAnnotation
public class CMD_4045_RoomList extends AbsCmdInBody {

    /**
     * False by default, so a missing next_page reads as no further page.
     */
    @SerializedName(value = "next_page")
    public              boolean nextPage = false;

    /**
     * Starts empty rather than null.
     */
    @SerializedName(value = "rooms")
    public List<VoiceRoomBean> roomList = new ArrayList<>();
}
