/*
 * Holds the outcome of a team vote: whether it passed, whether the round was forced through, and
 * which seats agreed, opposed or gave no answer, with every field defaulted.
 */
package com.talvavia.werewolfkill.view.avalon.bean

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class TeamUpResultInfo (
    val team_un_select_reason:Int = 0,

    /** 是否组队成功*/
    val is_suc:Boolean = false,

    /** 是否流局*/
    val is_force_turn:Boolean = false,

    /** 赞同POP队伍号*/
    val agree_seat_list:MutableList<Int> = mutableListOf(),
    /** 反对POP队伍号*/
    val oppose_seat_list:MutableList<Int> = mutableListOf(),

    /** 拒不回复POP队伍号*/
    val timeout_seat_list:MutableList<Int> = mutableListOf(),

    )
