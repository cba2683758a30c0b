/*
 * Pairs a turn number with a player list; both default to zero and empty.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player

@AntiProGuard
data class GameTeamUpInfo(
    val turn: Int = 0,
    val player_list: MutableList<Player> = mutableListOf()
)
