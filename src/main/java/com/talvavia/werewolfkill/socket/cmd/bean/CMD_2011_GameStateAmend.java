/*
 * Has the same state fields as CMD_2003_GameState but lacks action_list and full_dead_uids, and
 * its actions list holds ActionDay entries instead. Nothing has a default, so absent lists decode
 * as null.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.socket.cmd.bean.model.ActionDay;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;

import java.util.List;

@CmdRespAnnotation
public class CMD_2011_GameStateAmend extends AbsCmdInBody {
    public int state;
    public int action_time;
    public int left_time;
    public int speaker;
    public long sheriff;
    public List<Player> player_list;
    public int turn;
    public int winner;
    public List<DeadInfo> dead_infos;
    public List<ActionDay> actions;
}
