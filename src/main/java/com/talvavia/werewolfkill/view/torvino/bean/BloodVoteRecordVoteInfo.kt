package com.talvavia.werewolfkill.view.torvino.bean

/**
 * @Description: 投票数据，从那个人到那个人
 */
data class BloodVoteRecordVoteInfo(
    val day: Int = 0,
    val beVotedUser: BloodVoteRecordUser = BloodVoteRecordUser(),
    val voteList: MutableList<BloodVoteRecordUser> = mutableListOf()
)
