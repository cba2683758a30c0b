/*
 * Holds a Voice command body with a long uid and five result fields.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3033_DrawResultInfo extends AbsCmdInBody {

    /**
     * The three strings given initializers start as empty strings, while snap_info has none and
     * starts null.
     */
    public String nickname = "";

    public String avatar = "";

    public int suc_num;

    public String key_word = "";

    public String snap_info;

    public long uid;
}
