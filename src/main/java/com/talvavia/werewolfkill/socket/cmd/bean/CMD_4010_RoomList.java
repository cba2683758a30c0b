/*
 * Room-list response whose body @CmdBodyType declares as a list of VoiceRoomBean objects; getBody
 * only narrows the inherited body's type.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.BodyType;
import com.talvavia.werewolfkill.parse.CmdBodyType;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.VoiceRoomBean;

import java.util.List;

/**
 * 房间列表
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
@CmdBodyType(type = VoiceRoomBean.class, value = BodyType.ObjectList)
public class CMD_4010_RoomList extends BasicCmdInBody {

    @Override
    public List<VoiceRoomBean> getBody() {
        // The cast is unchecked: a non-List body throws ClassCastException here, while a wrong
        // element type surfaces only when an element is read.
        return (List<VoiceRoomBean>) body;
    }
}
