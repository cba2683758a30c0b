/*
 * Visitor payload whose body is declared as a basic list of Long values.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.BodyType;
import com.talvavia.werewolfkill.parse.CmdBodyType;

import java.util.List;

/**
 * @desc 房间内的访客信息
 */
@CmdRespAnnotation
@CmdBodyType(type = Long.class, value = BodyType.BasicList)
public class CMD_1040_Visitor extends BasicCmdInBody {

    /**
     * Unchecked cast of the stored body; a null body is returned as null.
     */
    public List<Long> getBody() {
        return (List<Long>) body;
    }
}
