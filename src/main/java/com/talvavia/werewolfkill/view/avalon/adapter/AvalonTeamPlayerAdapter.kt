/*
 * Shows the players of a team, one AvalonTeamPlayerVH for each TeamPlayer, and every row uses the
 * same layout whatever viewType is.
 */
package com.talvavia.werewolfkill.view.avalon.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.AvalonTeamPlayerItemBinding
import com.talvavia.werewolfkill.view.avalon.bean.TeamPlayer
import com.talvavia.werewolfkill.view.avalon.viewholder.AvalonTeamPlayerVH

class  AvalonTeamPlayerAdapter : BaseRecyclerAdapter<TeamPlayer, AvalonTeamPlayerVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvalonTeamPlayerVH {
        return AvalonTeamPlayerVH(AvalonTeamPlayerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AvalonTeamPlayerVH, position: Int) {
        // The base adapter binds first, then the holder's setData gets the player at this
        // position.
        super.onBindViewHolder(holder, position)
        holder.setData(getItem(position))
    }
}
