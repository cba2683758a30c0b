/*
 * Draws one row of the group @-mention list for GroupAtUserAdapter: the letter title above the
 * first member of each section, then avatar, display name and signature.
 */
package com.talvavia.werewolfkill.view.chat.group.viewholder

import android.graphics.Color
import android.view.View
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.databinding.MyFriendListItemBinding
import com.talvavia.werewolfkill.view.chat.bean.GroupAtItemBean

/**
 *  @ GroupAtUserAdapter。
 */
class GroupAtUserVH(private val binding: MyFriendListItemBinding): BaseRecyclerAdapter.BaseViewHolder<GroupAtItemBean>(binding.root) {
    override fun setData(itemData: GroupAtItemBean) {
        super.setData(itemData)
        binding.titleIndexTv.setBackgroundColor(Color.parseColor("#08FFFFFF"))
        binding.iconSelect.visibility = View.GONE
        binding.titleIndexTv.setText(itemData.nameFirstLitter)
        // The title shows only when the adapter marked this item as a section start; filtered
        // lists therefore show no titles.
        binding.titleIndexTv.visibility = if(itemData.isShowFilter) View.VISIBLE else View.GONE

        // Rows without user data stop here with only the title part updated.
        val user = itemData.userInfo ?: return

        binding!!.avatar.setAvatar(user.avatar, user.currentAvatar)
        var nikeName: String? = user.nickname
        // Remark over nickname, the same choice that gave this row its section letter.
        if (user is UserInfoMini && user.remark.isNotEmpty()) {
            nikeName = user.remark
        }
        binding.userTagView.bindUser(user.charm,user.nobleLevel,nikeName,user.gender)

        // The signature line is hidden when empty so the row collapses.
        if(StringUtil.isEmpty(user.signature)){
            binding.tvSignature.visibility = View.GONE
        }else{
            binding.tvSignature.visibility = View.VISIBLE
            binding.tvSignature.setText(user.signature)
        }
    }
}
