/*
 * DiffUtil callback that matches two conversation lists position by position, treating entries as
 * the same item when their conversationId values are equal; a position past either list's end
 * reads as null.
 */
package com.talvavia.werewolfkill.view.torvino.dialog.chat

import androidx.recyclerview.widget.DiffUtil
import com.talvavia.werewolfkill.view.torvino.bean.GameConversationData

/**
 * 会话列表 DiffUtil（BT专用）
 */
class ConversationDiffCallBack(
    private val oldConversationList: List<GameConversationData>,
    private val newConversationList: List<GameConversationData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldConversationList.size

    override fun getNewListSize(): Int = newConversationList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldConversationList.getOrNull(oldItemPosition)
        val new = newConversationList.getOrNull(newItemPosition)
        // When both positions are out of range, null is compared with null, and the pair counts as
        // the same item.
        return old?.conversationId == new?.conversationId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldConversationList.getOrNull(oldItemPosition)
        val new = newConversationList.getOrNull(newItemPosition)
        return false
    }
}
