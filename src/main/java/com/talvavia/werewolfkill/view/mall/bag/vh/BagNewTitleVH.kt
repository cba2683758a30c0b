/*
 * Binds a section header row, setting its text only when the data is a BagTitleVM, so any other
 * data leaves the previous text in place.
 */
package com.talvavia.werewolfkill.view.mall.bag.vh

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.BagNewTitleBinding
import com.talvavia.werewolfkill.view.mall.bag.vm.BagTitleVM
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVM

class BagNewTitleVH(private val binding: BagNewTitleBinding) : BaseRecyclerAdapter.BaseViewHolder<BaseBagVM>(binding.root){

    override fun setData(data: BaseBagVM?) {
        super.setData(data)
        if (data is BagTitleVM) {
            binding.title.text = data.title
        }
    }

}
