/*
 * Audience-list response whose body is declared as a basic list of Long values; getBody casts the
 * inherited body to List<Long>.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.BodyType;
import com.talvavia.werewolfkill.parse.CmdBodyType;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;

import java.util.List;

/**
 * 听众列表
 */
@CmdRespAnnotation
@CmdType(CmdTypeEnum.Voice)
@CmdBodyType(type = Long.class, value = BodyType.BasicList)
public class CMD_4014_AudienceList extends BasicCmdInBody {

    @Override
    public List<Long> getBody() {
        // Unchecked cast; a null body comes back as null.
        return (List<Long>) body;
    }
}
