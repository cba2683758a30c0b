/*
 * Response body for a sent gift, filled by field name; the uid list and the cartoon key start
 * empty rather than null when the key is missing.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

import java.util.ArrayList;
import java.util.List;

@CmdRespAnnotation
public class CMD_9021_SendGift extends AbsCmdInBody {

    public int charm;

    public int gift_num;

    public boolean is_ctl_cartoon;

    public List<Long> show_img_uid_list = new ArrayList<>();

    public String app_cartoon_key = "";

}
