/*
 * Holds a Voice command body wrapping one DrawInfo, as the room-info bean's drawing field does.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DrawInfo;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3032_DrawInfo extends AbsCmdInBody {

    /**
     * Built eagerly, so it is not null after construction.
     */
    public DrawInfo drawing = new DrawInfo();
}
