/*
 * Holds a Voice command body wrapping one ChatTopic, the type the room-info bean keeps in its chat
 * field.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ChatTopic;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3037_ChatTopic extends AbsCmdInBody {
    public ChatTopic chat;
}
