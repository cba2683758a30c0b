/*
 * Shows the currently selected friends as FriendBean rows, each inflated from
 * FriendManagerSelectItemBinding and filled by FriendManagerSelectVH. FriendManagerActivity owns
 * its contents, refilling items and calling notifyDataSetChanged itself.
 */
package com.talvavia.werewolfkill.view.friend

import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.FriendBean
import com.talvavia.werewolfkill.databinding.FriendManagerSelectItemBinding
import com.talvavia.werewolfkill.view.friend.vh.FriendManagerSelectVH

/**
 * 好友管理已选列表 适配器
 */
class FriendManagerSelectAdapter : BaseRecyclerAdapter<FriendBean, FriendManagerSelectVH>() {

    override fun onBindViewHolder(holder: FriendManagerSelectVH, position: Int) {
        super.onBindViewHolder(holder, position)
        // The base binding runs first, then the holder gets the FriendBean at this position.
        holder.setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendManagerSelectVH {
        val binding = FriendManagerSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FriendManagerSelectVH(binding)
    }
}
