/*
 * Gift-sending payload marked with the Voice command type: avatar uids to show, charm value, gift
 * count and a cartoon key that defaults to empty instead of null.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 送礼物
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
public class CMD_1032_SendGift extends AbsCmdInBody {

    // 显示头像的uid列表
    public List<Long> show_img_uid_list = new ArrayList<>();
    // 魅力值
    public int charm;
    // 送的数量
    public int gift_num;
    // 礼物的cartoon键值
    public String app_cartoon_key = "";
    public boolean is_ctl_cartoon;

}
