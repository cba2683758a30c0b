/*
 * Immutable row value with two Long ids and a game type, all defaulting to zero.
 */
package com.talvavia.werewolfkill.view.chat.bean

data class GroupChatOnlineItemBean(
    val uid: Long = 0L,
    val rid: Long = 0L,
    val gameType: Int = 0
)
