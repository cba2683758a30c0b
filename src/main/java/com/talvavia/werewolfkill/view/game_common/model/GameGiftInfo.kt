/*
 * Immutable record of one gift event: the gift id and count, the sender's and receiver's avatar
 * and nickname, a cartoonKey, and a list of uids.
 */
package com.talvavia.werewolfkill.view.game_common.model

data class GameGiftInfo(
    val giftId: Long,
    val giftNum: Int,
    val fromAvatar: String,
    val fromNickName: String,
    val toAvatar: String,
    val toNickName: String,
    val cartoonKey: String,
    val imgUidList: List<Long>,
)
