/*
 * Immutable record of a magic emoji id aimed at a target user, with an end time.
 */
package com.talvavia.werewolfkill.view.gameroom.model

import com.talvavia.werewolfkill.proguard.AntiProGuard

@AntiProGuard
data class RoomMagicEmojiInfo(
        val magic_emoji_id: Long,
        val target_uid: Long,
        val end_time: Long
)
