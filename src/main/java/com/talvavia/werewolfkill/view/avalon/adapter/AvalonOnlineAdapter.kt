/*
 * Lists the users online in the Avalon room, one row layout for every user. The click listener
 * goes to the base adapter and comes back out as itemClickListener, which each new holder receives
 * together with the room activity.
 */
package com.talvavia.werewolfkill.view.avalon.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.AvalonOnlineItemBinding
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.chat.bean.IUser

class AvalonOnlineAdapter(onItemClickListener: OnItemClickListener<IUser>, private val activity: AvalonRoomActivity) :
    BaseRecyclerAdapter<IUser, AvalonOnlineItemVH>(onItemClickListener) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvalonOnlineItemVH {
        val binding = AvalonOnlineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvalonOnlineItemVH(itemClickListener, binding, activity)
    }

    override fun onBindViewHolder(holder: AvalonOnlineItemVH, position: Int) {
        // The base adapter's binding runs first, then setDataAt gets both the user and its
        // position.
        super.onBindViewHolder(holder, position)
        holder.setDataAt(getItem(position), position)
    }
}
