/*
 * Immutable team record held in TaskRecordInfo.team_list, pairing a status and caption_seat with
 * lists of seat numbers.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

/**
 * Each list defaults to a new empty ArrayList, so an omitted list is empty rather than null.
 */
@AntiProGuard
data class TeamRecordInfo(
    val team_up_status: Int = 0,
    val caption_seat: Int = 0,
    val player_seat_list: List<Int> = ArrayList(),
    val agree_seat_list: List<Int> = ArrayList(),
    val oppose_seat_list: List<Int> = ArrayList()
)
