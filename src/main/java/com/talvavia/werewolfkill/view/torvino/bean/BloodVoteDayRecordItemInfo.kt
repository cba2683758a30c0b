package com.talvavia.werewolfkill.view.torvino.bean

/**
 * @Description: 单天投票数据
 */
data class BloodVoteDayRecordItemInfo(
    val day: Int = 0,
    val dayVoteRecordList: MutableList<BloodVoteRecordVoteInfo> = mutableListOf()
)
