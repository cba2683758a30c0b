/*
 * Holds a Voice command body with one AuctionInfo.BidInfo and a success flag that is false when
 * unset.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.parse.CmdType;
import com.talvavia.werewolfkill.parse.CmdTypeEnum;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;

@CmdType(CmdTypeEnum.Voice)
@CmdRespAnnotation
public class CMD_3031_AuctionResult extends AbsCmdInBody {

    public AuctionInfo.BidInfo bid_info;

    public boolean success;
}
