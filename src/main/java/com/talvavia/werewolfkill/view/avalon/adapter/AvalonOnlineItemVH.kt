/*
 * Fills one online-user row with the avatar, a tag built from charm, noble level, nickname and
 * gender, and an optional signature. It ends by calling the base bind with the listener, so taps
 * on the row report this user.
 */
package com.talvavia.werewolfkill.view.avalon.adapter

import android.view.View
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.AvalonOnlineItemBinding
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.chat.bean.IUser

class AvalonOnlineItemVH(
    private val onItemClickListener: OnItemClickListener<IUser>,
    private val binding: AvalonOnlineItemBinding,
    private val activity: AvalonRoomActivity
) : BaseRecyclerAdapter.BaseViewHolder<IUser>(binding.root) {

    override fun setData(itemData: IUser) {
        super.setData(itemData)

        binding.playerAvatar.loadAvatar(itemData.avatar, itemData.currentAvatar)
        binding.playerTag.bindUserInfo(itemData.charm, itemData.nobleLevel, itemData.nickname, itemData.gender)
        // An empty signature hides the view with GONE, so it takes no space; the text is still set
        // either way.
        binding.playerSignature.visibility = if (StringUtil.isNotEmpty(itemData.signature)) View.VISIBLE else View.GONE
        binding.playerSignature.text = itemData.signature

        // position here is the holder's own position property, not a parameter of setData.
        bind(itemData, position, onItemClickListener)
    }
}
