/*
 * Holds a Voice command body with a visitor's nickname, an int uid, the onlooker count, a charm
 * value and two effect ids.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3003_NewVisitor extends AbsCmdInBody {


    public String nickname;
    public int uid;

    public int num_onlookers;

    public int charm;

    public int vehicle_id;
    public int enter_effect_id;

}
