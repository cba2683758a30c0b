/*
 * Shows one TeamPlayer as avatar, seat number and nickname; a null player leaves the row
 * unchanged.
 */
package com.talvavia.werewolfkill.view.avalon.viewholder

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.AvalonTeamPlayerItemBinding
import com.talvavia.werewolfkill.view.avalon.bean.TeamPlayer

class AvalonTeamPlayerVH(private val binding: AvalonTeamPlayerItemBinding) :
  BaseRecyclerAdapter.BaseViewHolder<TeamPlayer>(binding.root) {

  override fun setData(data: TeamPlayer?) {
    // Runs before the null check, so the base holder gets the item even when it is null.
    super.setData(data)
    data?.let {
      binding.playerAvatar.loadAvatar(data.avatar, 0)
      binding.playerSeat.text = data.seat.toString()
      binding.playerName.text = data.nickname
    }
  }
}
