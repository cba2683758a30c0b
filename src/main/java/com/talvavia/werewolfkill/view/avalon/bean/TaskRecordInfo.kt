/*
 * Immutable per-turn record that nests TeamRecordInfo entries in team_list and an optional
 * GoddessInspectInfo.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

/**
 * Every field has a default except goddess_inspect_info, which callers must always pass, possibly
 * as null.
 */
@AntiProGuard
data class TaskRecordInfo(
    val turn: Int = 0,
    val is_protect_turn: Boolean = false,
    val task_status: Int = 0,
    val player_seat_list: List<Int> = ArrayList(),
    val oppose_vote_num: Int = 0,
    val team_list: List<TeamRecordInfo> = ArrayList(),
    val goddess_inspect_info: GoddessInspectInfo?,
)
