/*
 * Carries a loaded batch of group messages with a refresh flag and a toBottom flag.
 */
package com.talvavia.werewolfkill.view.chat.bean

import com.talvavia.lib.libchat.GroupMsg

data class MoreGroupMsgListInfo(
        val isRefresh: Boolean,
        val toBottom: Boolean,
        val msgList: List<GroupMsg>
)
