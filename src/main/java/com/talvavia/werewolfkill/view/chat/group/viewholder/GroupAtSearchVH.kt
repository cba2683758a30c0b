/*
 * Row holder for the search field of a GroupAtItemBean list; setData fills in the keyword, and
 * GroupAtSearchWatcher fires textListener on text changes.
 */
package com.talvavia.werewolfkill.view.chat.group.viewholder

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.ChatSearchUserItemBinding
import com.talvavia.werewolfkill.view.chat.bean.GroupAtItemBean

class GroupAtSearchVH(private val binding: ChatSearchUserItemBinding) : BaseRecyclerAdapter.BaseViewHolder<GroupAtItemBean>(binding.root) {
    internal var textListener: ((String) -> Unit)? = null

    override fun setData(itemData: GroupAtItemBean) {
        super.setData(itemData)
        // An empty keyword leaves whatever text the field already holds.
        if (itemData.keyWord.isNotEmpty()) {
            binding.edtSearch.setText(itemData.keyWord)
        }
    }
}
