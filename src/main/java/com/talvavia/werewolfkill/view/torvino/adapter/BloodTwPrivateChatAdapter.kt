/*
 * Shows private chat messages (GameMsg) in a list. Each row inflates BloodPrivateMsgItemBinding
 * and wraps it in a BloodTWPrivateMsgVH, together with the room activity and resendBlock. Binding
 * only hands the message at that position to the holder's bindMessage.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.BloodPrivateMsgItemBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg
import com.talvavia.werewolfkill.view.torvino.viewholder.BloodTWPrivateMsgVH

/**
 * @Description: 血深塔 私聊 Adapter
 */
class BloodTwPrivateChatAdapter(
    private val activity: TorviNoRoomActivity,
    private val resendBlock: (GameMsg) -> Unit
) : BaseRecyclerAdapter<GameMsg, BloodTWPrivateMsgVH>() {

    override fun onBindViewHolder(holder: BloodTWPrivateMsgVH, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindMessage(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodTWPrivateMsgVH {
        val itemBinding = BloodPrivateMsgItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder this adapter creates gets the same resendBlock instance.
        return BloodTWPrivateMsgVH(activity, itemBinding, parent, resendBlock)
    }
}
