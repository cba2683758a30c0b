/*
 * Binds a friend row in a selection list by showing only the friend's avatar.
 */
package com.talvavia.werewolfkill.view.friend.vh

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.FriendBean
import com.talvavia.werewolfkill.databinding.FriendManagerSelectItemBinding

class FriendManagerSelectVH(private val binding: FriendManagerSelectItemBinding) :
    BaseRecyclerAdapter.BaseViewHolder<FriendBean>(binding.root) {

    override fun setData(dataInner: FriendBean?) {
        super.setData(dataInner)
        // Null data returns after the base call, so the avatar keeps whatever image it showed
        // before.
        if (dataInner == null) {
            return
        }

        binding.userAvatar.showAvatar(dataInner.avatar, dataInner.current_avatar)
    }
}
