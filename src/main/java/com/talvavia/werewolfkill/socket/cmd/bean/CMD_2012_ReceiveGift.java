/*
 * Holds a gift event: recipient and sender ids and names, gift id, count, send type and animation
 * details. The initializer makes show_img_uid_list empty and app_cartoon_key "" when their keys
 * are absent; the other strings may be null.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

import java.util.ArrayList;
import java.util.List;

@CmdRespAnnotation
public class CMD_2012_ReceiveGift extends AbsCmdInBody {
     public long to_uid;
     public String to_nickname;
     public long from_uid;
     public String from_avatar;
     public String from_nickname;
     public String word;
     public long gift_id;
     public int num;
     public boolean is_ctl_cartoon;
     public int send_type;
     public List<Long> show_img_uid_list;
     public String app_cartoon_key;

    {
        show_img_uid_list = new ArrayList<Long>();
        app_cartoon_key = "";
    }
}
