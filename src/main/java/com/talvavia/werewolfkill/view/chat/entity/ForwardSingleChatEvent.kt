/*
 * Immutable data class holding one SingleMsg for forwarding, compared by value.
 */
package com.talvavia.werewolfkill.view.chat.entity

import com.talvavia.lib.libchat.SingleMsg

data class ForwardSingleChatEvent(val chatMsg: SingleMsg)
