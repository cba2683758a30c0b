/*
 * Lists GameConversationData rows and reports a tapped row to the owner through the onItemClick
 * lambda given at construction. Each holder is built with the room activity and a conversation
 * item binding, and bindData fills it with the current item.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.TorviNoConversationItemLayoutBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.GameConversationData
import com.talvavia.werewolfkill.view.torvino.viewholder.BloodTWConversationVH

class BloodTwConversationAdapter(
    private val activity: TorviNoRoomActivity,
    private val onItemClick: (GameConversationData) -> Unit
) : BaseRecyclerAdapter<GameConversationData, BloodTWConversationVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodTWConversationVH {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = TorviNoConversationItemLayoutBinding.inflate(inflater, parent, false)
        return BloodTWConversationVH(activity, viewBinding)
    }

    override fun onBindViewHolder(holder: BloodTWConversationVH, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = getItem(position)
        holder.bindData(data)
        // A new listener is set on every bind and captures that position's item, so a recycled row
        // reports the item it shows now.
        holder.itemView.setOnClickListener {
            onItemClick(data)
        }
    }
}
