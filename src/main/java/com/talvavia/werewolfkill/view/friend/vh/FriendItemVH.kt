/*
 * Binds one friend row. It always hides the select icon and shows the index letter header only on
 * rows flagged for it. It then fills the avatar, a tag view built from charm, noble level, display
 * name and gender, and a signature line that is hidden when the signature is empty.
 */
package com.talvavia.werewolfkill.view.friend.vh

import android.view.View

import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.FriendBean
import com.talvavia.werewolfkill.databinding.MyFriendListItemBinding
import com.talvavia.werewolfkill.view.chat.bean.FriendListItemData

class FriendItemVH(private val binding: MyFriendListItemBinding) :
    BaseRecyclerAdapter.BaseViewHolder<FriendListItemData>(binding.root) {
    override fun setDataAt(data: FriendListItemData?, position: Int) {
        super.setDataAt(data, position)
        // Returns early when the data or its friendInfo is null, so a reused holder keeps the
        // previous row's views.
        val itemData: FriendBean = data?.friendInfo ?: return

        binding.iconSelect.visibility = View.GONE

        // ui-首字母
        if (itemData.isShowHead) {
            binding.titleIndexTv.text = itemData.nameFirstLitter
            binding.titleIndexTv.visibility = View.VISIBLE
        } else {
            // Both branches set visibility because holders are recycled, and a reused row would
            // otherwise keep the previous header.
            binding.titleIndexTv.visibility = View.GONE
        }


        // ui-头像
        binding.avatar.showAvatar(itemData.avatar, itemData.current_avatar)

        // ui-标签
        val name = itemData.remark.takeIf { it.isNotEmpty() } ?: itemData.nickname
        // Uses the remark when it is non-empty and the nickname otherwise; for example, an empty
        // remark with nickname "Ann" shows "Ann".
        binding.userTagView.bindUser(
            itemData.charm,
            itemData.noble_level, name, itemData.gender
        )

        // 个性签名
        if (StringUtil.isEmpty(itemData.signature)) {
            binding.tvSignature.visibility = View.GONE
        } else {
            binding.tvSignature.visibility = View.VISIBLE
            binding.tvSignature.text = itemData.signature
        }

    }
}
