/*
 * Song-list response for the song picker; @CmdBodyType declares the body as a list of
 * PickSongBean, and getBody returns it under that type.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.BodyType;
import com.talvavia.werewolfkill.parse.CmdBodyType;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.PickSongBean;

import java.util.List;

/**
 * 点歌台请求歌曲列表
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
@CmdBodyType(type = PickSongBean.class, value = BodyType.ObjectList)
public class CMD_4017_SongList extends BasicCmdInBody {

    @Override
    public List<PickSongBean> getBody() {
        // The generic cast is unchecked, so element types are not verified at this point.
        return (List<PickSongBean>) body;
    }
}
