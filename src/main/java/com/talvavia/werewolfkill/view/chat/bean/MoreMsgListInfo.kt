/*
 * Pairs a list of SingleMsg items with a toBottom flag, and unlike the group variant has no
 * refresh flag.
 */
package com.talvavia.werewolfkill.view.chat.bean

import com.talvavia.lib.libchat.SingleMsg

data class MoreMsgListInfo(
        val toBottom: Boolean,
        val list: List<SingleMsg>
)
