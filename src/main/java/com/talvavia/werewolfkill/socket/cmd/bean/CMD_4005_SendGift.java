package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_4005_SendGift extends AbsCmdInBody {
    /**
     * 魅力值
     */
    public int charm;
    /**
     * 剩余礼物数量
     */
    public int gift_num;

    // 是否被控制
    public boolean is_ctl_cartoon;
    // 展示人员的id列表
    public List<Long> show_img_uid_list = new ArrayList<>();

    // 漫动画卡包key
    public String app_cartoon_key = "";
}
