/*
 * Binds one online-member row of a group chat: user info is fetched asynchronously through
 * IUserProvider, while room state comes straight from the bean. A member other than the current
 * user who is in a room gets the room's type label and a follow button that enters that room.
 * Everyone else shows the out-of-room text with no button, and tapping any bound row opens that
 * member's profile.
 */
package com.talvavia.werewolfkill.view.chat.group.viewholder

import android.text.TextUtils
import android.view.View
import com.talvavia.lib.baseutil.ContextHolder
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.common.manager.IUserProvider
import com.talvavia.werewolfkill.databinding.ItemGroupChatOnlineBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.chat.bean.GroupChatOnlineItemBean
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.main.social.bean.RoomType
import com.talvavia.werewolfkill.view.profile.UserProfileActivity

/**
 * des:群聊天界面共用的-在线用户UI
 */
class GroupChatOnlineVN(private val binding: ItemGroupChatOnlineBinding) :
    BaseRecyclerAdapter.BaseViewHolder<GroupChatOnlineItemBean>(binding.root) {
    /**
     * Uid this holder is bound to now; the fetch callback checks it so a reply that arrives after
     * the holder is recycled is dropped, e.g. bound to uid 1, rebound to uid 2, then the uid 1
     * reply is ignored.
     */
    private var boundUid: Any? = null

    override fun setData(bean: GroupChatOnlineItemBean?) {
        super.setData(bean)
        // Set before the null check so a null bean also makes pending callbacks drop their
        // results.
        boundUid = bean?.uid
        if (bean == null) return
        ContextHolder.get(itemView.context, IUserProvider::class.java)
            .fetchUser(bean.uid) { user -> if (boundUid == bean.uid) bindUserInfo(user) }
        if (bean.rid > 0) {
            //在房间里
            if (UserInfoProvider.getInstance().isCurrentUser(bean.uid)) {
                // 自己
                binding.tvRoomType.text =
                    ResUtil.getString(R.string.group_item_online_out_room)
                binding.btnFollow.visibility = View.GONE
                // The listener is cleared as well as hidden so a recycled holder does not keep a
                // previous member's room listener.
                binding.btnFollow.setOnClickListener(null)
            } else {
                // 其他人
                binding.tvRoomType.text = RoomType.labelOf(bean.gameType)
                binding.btnFollow.visibility = View.VISIBLE
                // Room id, game type and uid are captured from this bean when the listener is set.
                binding.btnFollow.setOnClickListener { v: View ->
                    RoomType.enterRoom(
                        EnterRoomBuilder.create(v.context)
                            .withFromPage(bean.gameType)
                            .withRoomId(bean.rid)
                            .withSource("group_message_follow")
                            .withSourceUid(bean.uid)
                    )
                }
            }
        } else {
            //未在房间内
            binding.tvRoomType.text =
                ResUtil.getString(R.string.group_item_online_out_room)
            binding.btnFollow.visibility = View.GONE
            binding.btnFollow.setOnClickListener(null)
        }
        itemView.setOnClickListener {
            UserProfileActivity.start(it.context, bean.uid)
        }
    }

    private fun bindUserInfo(user: IUser?) {
        user ?: return
        // 加载用户头像
        binding.userAvatar.setAvatar(user.avatar, user.currentAvatar)

        // 用户昵称
        binding.tvUserName.paint.isFakeBoldText = true
        // The current user gets the fixed "me" string instead of any name; others show remark over
        // nickname.
        if (UserInfoProvider.getInstance().isCurrentUser(user.uid)) {
            // 就是我
            binding.tvUserName.text = ResUtil.getString(R.string.group_online_adapter_me)
        } else {
            // 别人
            val userName: String? = if (user is UserInfoMini
                && !TextUtils.isEmpty(user.remark)
            ) {
                user.remark
            } else {
                user.nickname
            }
            binding.tvUserName.text = userName
        }
        // 叠加贵族等级
        binding!!.tvUserName.setNobleLevel(user.nobleLevel)
    }
}
