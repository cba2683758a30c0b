/*
 * Holds a Voice command body for one gift event: sender and receiver ids and names, the sender's
 * avatar, gift_id and num, plus display values such as bubble, charm and hot.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.ArrayList;
import java.util.List;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3011_Gift extends AbsCmdInBody {
    public long from_uid;
    public String from_avatar;
    public String from_nickname;

    public long to_uid;
    public String to_nickname;

    public int gift_id;
    public int num;

    public int seat;

    public int receiver_num;

    public int bubble;

    public int get_charm;
    public boolean is_ctl_cartoon;

    public int noble_level;

    public int from_charm;
    public int receiver_type;

    public int hot;

    /**
     * Starts empty, so callers can iterate over it without a null check.
     */
    public List<Long> show_img_uid_list = new ArrayList<>();

    public String app_cartoon_key = "";

}
