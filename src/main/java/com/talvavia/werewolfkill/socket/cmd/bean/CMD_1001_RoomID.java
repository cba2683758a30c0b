/*
 * Command payload carrying only a run_away_times count beside the inherited header.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;

@CmdRespAnnotation
public class CMD_1001_RoomID extends AbsCmdInBody {
    // 逃跑次数
    public int run_away_times;
}
