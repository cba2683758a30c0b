/*
 * Binds each ChatSendMoreEnum entry to an inflated item view that shows its icon and title, and
 * reports taps through one optional click block.
 */
package com.talvavia.werewolfkill.widget.send

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.value_enum.ChatSendMoreEnum
import com.talvavia.werewolfkill.databinding.ChatSendMoreItemViewBinding

/**
 * 发送更多adater
 */
class ChatSendMoreAdapter : BaseRecyclerAdapter<ChatSendMoreEnum, ChatSendMoreAdapter.ChatSendMoreVH>() {

    /**
     * Null until setItemClickBlock is called, so taps before then do nothing.
     */
    private var itemClickBlock: ((ChatSendMoreEnum) -> Unit)? = null

    fun setItemClickBlock(clickBlock: (ChatSendMoreEnum) -> Unit) {
        this.itemClickBlock = clickBlock
    }

    override fun onBindViewHolder(holder: ChatSendMoreVH, position: Int) {
        val csme = getItem(position)
        holder.setData(csme)

        // The listener is reset on every bind, so a recycled view reports the entry now bound to
        // it, captured as csme.
        holder.itemView.setOnClickListener {
            itemClickBlock?.invoke(csme)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatSendMoreVH {
        // attachToParent is false because RecyclerView adds the item view itself.
        return ChatSendMoreVH(ChatSendMoreItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ChatSendMoreVH(private val binding: ChatSendMoreItemViewBinding) : BaseRecyclerAdapter.BaseViewHolder<ChatSendMoreEnum>(binding.root) {

        override fun setData(csme: ChatSendMoreEnum?) {
            super.setData(csme)

            // A null entry leaves the icon and name showing whatever they held before.
            csme?.let {
                binding.moreItemIcon.setImageResource(it.iconRes)

                binding.moreItemName.text = it.title
            }
        }
    }
}
