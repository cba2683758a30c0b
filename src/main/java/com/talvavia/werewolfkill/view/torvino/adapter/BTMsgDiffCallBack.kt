/*
 * Tells DiffUtil how to compare two snapshots of GameMsg lists so a RecyclerView updates only the
 * changed rows, using equals on whole messages to decide identity.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import androidx.recyclerview.widget.DiffUtil

import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

class BTMsgDiffCallBack(
    private val oldList: List<GameMsg>,
    private val newList: List<GameMsg>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldMsg = oldList[oldItemPosition]
        val newMsg = newList[newItemPosition]
        // Contents count as the same only when both getMessageKey and msgContent agree, and no
        // other field is compared here.
        if (oldMsg.getMessageKey() != newMsg.getMessageKey()) return false
        if (oldMsg.msgContent != newMsg.msgContent) return false
        return true
    }
}
