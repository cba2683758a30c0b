package com.talvavia.werewolfkill.view.torvino.bean

/**
 * 投票记录中的用户
 */
data class BloodVoteRecordUser(
    val seatNo: Int = 0,
    val uid: Long = 0L,
    val avatar: String = "",
    val nickname: String = ""
)
