/*
 * Lists the members shown as online in a group chat, one GroupChatOnlineVN row per
 * GroupChatOnlineItemBean, where a positive rid marks a member who is in a room. hasOthersInRoom
 * lets callers ask whether any such member other than the signed-in user is in a room.
 */
package com.talvavia.werewolfkill.view.chat.group.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter.BaseViewHolder
import com.talvavia.werewolfkill.databinding.ItemGroupChatOnlineBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.chat.bean.GroupChatOnlineItemBean
import com.talvavia.werewolfkill.view.chat.group.viewholder.GroupChatOnlineVN

/**
 * des:群聊天界面共用的-在线用户adapter
 */
class GroupChatOnlineAdapter :
    BaseRecyclerAdapter<GroupChatOnlineItemBean, BaseViewHolder<GroupChatOnlineItemBean>>() {
    //判断是不是有房间 不是我自己
    fun hasOthersInRoom(): Boolean {
        // Stops at the first match; an empty list, or a list where only the current user is in a
        // room, gives false.
        items.forEach {
            if (it.rid > 0 && !UserInfoProvider.getInstance().isCurrentUser(it.uid)) {
                return true
            }
        }
        return false
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<GroupChatOnlineItemBean>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.setData(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<GroupChatOnlineItemBean> {
        val inflate = ItemGroupChatOnlineBinding.inflate(LayoutInflater.from(parent.context),
            null, false)
        return GroupChatOnlineVN(inflate)
    }

}
