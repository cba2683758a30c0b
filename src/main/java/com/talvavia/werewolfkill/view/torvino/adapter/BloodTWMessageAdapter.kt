/*
 * Renders GameMsg items in two layouts, chosen by each message's chatType, which getItemViewType
 * passes straight through as the view type. onCreateViewHolder turns that type into either
 * BloodTWMessageVH_PUB, built over a chat text binding together with the activity and parent, or
 * BloodTWMessageVH_OLD, built over the plain message binding. Both holder kinds are bound through
 * BloodTWMessageVH.bindMessage.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.BloodMsgItemChatTextBinding
import com.talvavia.werewolfkill.databinding.TorviNoMessageItemLayoutBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg
import com.talvavia.werewolfkill.view.torvino.viewholder.BloodTWMessageVH
import com.talvavia.werewolfkill.view.torvino.viewholder.BloodTWMessageVH_OLD
import com.talvavia.werewolfkill.view.torvino.viewholder.BloodTWMessageVH_PUB

class BloodTWMessageAdapter(
    private val activity: TorviNoRoomActivity,
) : BaseRecyclerAdapter<GameMsg, BloodTWMessageVH>() {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).chatType
    }

    override fun onBindViewHolder(holder: BloodTWMessageVH, position: Int) {
        // super.onBindViewHolder is not called here, so all row setup happens inside bindMessage.
        holder.bindMessage(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodTWMessageVH {
        // view type 3 uses the chat text layout, all others the plain message layout
        return if (viewType == 3) {
            val viewBinding = BloodMsgItemChatTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BloodTWMessageVH_PUB(activity, viewBinding, parent)
        } else {
            BloodTWMessageVH_OLD(TorviNoMessageItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

}
