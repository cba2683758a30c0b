/*
 * Shows a bag list that mixes section titles and item entries in a RecyclerView. Each entry's type
 * enum ordinal serves as the view type, so title rows and item rows get different holders.
 * onBindViewHolder passes every entry to its holder and attaches the click listener only to item
 * entries.
 */
package com.talvavia.werewolfkill.view.mall.bag.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.BagItemViewBinding
import com.talvavia.werewolfkill.databinding.BagNewTitleBinding
import com.talvavia.werewolfkill.view.mall.bag.vh.BagNewItemVH
import com.talvavia.werewolfkill.view.mall.bag.vh.BagNewTitleVH
import com.talvavia.werewolfkill.view.mall.bag.vm.BagItemVM
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVM
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVMType

class BagNewAdapter(onItemClickListener: OnItemClickListener<BaseBagVM>) :
    BaseRecyclerAdapter<BaseBagVM, BaseRecyclerAdapter.BaseViewHolder<BaseBagVM>>(onItemClickListener) {

    /**
     * Both this method and onCreateViewHolder use the enum ordinal, so they stay in step as long
     * as both keep using ordinal values rather than mixing in other codes.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int
    ): BaseViewHolder<BaseBagVM> {
        // Only the Title ordinal gets a title holder; every other type value, including any type
        // added to the enum later, falls through to an item holder.
        return if (type == BaseBagVMType.Title.ordinal) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            BagNewTitleVH(
                BagNewTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ) as BaseViewHolder<BaseBagVM>
        } else {
            BagNewItemVH(
                BagItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ) as BaseViewHolder<BaseBagVM>
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseBagVM>, position: Int) {
        val item = getItem(position)
        holder.setData(item)
        // Title entries get their data but no click binding, so only item rows reach
        // itemClickListener from here.
        if (item is BagItemVM<*>) {
            holder.bind(item, position, itemClickListener)
        }
    }
}
