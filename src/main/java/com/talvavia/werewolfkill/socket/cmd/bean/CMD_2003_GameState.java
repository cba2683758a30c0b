/*
 * Holds a full game-state push: state code, timers, speaker and sheriff ids, players, turn,
 * actions, death details and winner. Nothing has a default, so absent lists stay null and absent
 * numbers stay zero. speaker is an int while sheriff is a long.
 */
package com.talvavia.werewolfkill.socket.cmd.bean;

import com.talvavia.werewolfkill.CmdRespAnnotation;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Action;
import com.talvavia.werewolfkill.socket.cmd.bean.model.DeadInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player;

import java.util.List;

@CmdRespAnnotation
public class CMD_2003_GameState extends AbsCmdInBody {
     public int state;
     public int action_time;
     public int left_time;
     public int speaker;
     public long sheriff;
     public List<Player> player_list;
     public int turn;
     public List<Action> action_list;
     public List<DeadInfo> dead_infos;
     public List<Long> full_dead_uids;
     public int winner;
}
