/*
 * Holds a Voice command body wrapping one AuctionInfo, the same type the room-info bean keeps in
 * its auction field.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3029_AuctionInfo extends AbsCmdInBody {

    public AuctionInfo auction;
}
