/*
 * Lobby list payload whose body is declared, via CmdBodyType, as a list of RoomHallItem objects.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.BodyType;
import com.talvavia.werewolfkill.parse.CmdBodyType;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomHallItem;

import java.util.List;

/**
 * @desc 游艺厅游戏发布
 */
@CmdRespAnnotation
@CmdBodyType(type = RoomHallItem.class, value = BodyType.ObjectList)
public class CMD_1039_RoomHallItem extends BasicCmdInBody {

    /**
     * Casting to List throws ClassCastException for a non-List body; wrong element types surface
     * only when elements are read.
     */
    public List<RoomHallItem> getBody() {
        return (List<RoomHallItem>) body;
    }
}
