/*
 * Lists recharge goods in a RecyclerView. Each bind passes the item and the currently stored click
 * and retry lambdas to RechargeGoodVH.bindData, which decides when to call them. The lambdas are
 * nullable fields set by the screen, and rows bound before a setter runs get null.
 */
package com.talvavia.werewolfkill.view.mall.recharge

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.RechargeGoodItemLayoutBinding
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGoodInfo

class RechargeGoodAdapter : BaseRecyclerAdapter<RechargeGoodInfo, RechargeGoodVH>() {

    private var itemClickListener: ((RechargeGoodInfo) -> Unit)? = null

    private var retryAction: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeGoodVH {
        return RechargeGoodVH(RechargeGoodItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RechargeGoodVH, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // The lambdas are read at bind time, so replacing one affects only rows bound afterwards.
        holder.bindData(item, itemClickListener, retryAction)
    }

    fun setItemClickListener(itemClickBlock: (RechargeGoodInfo) -> Unit) {
        this.itemClickListener = itemClickBlock
    }

    fun setRetryAction(callback: () -> Unit) {
        this.retryAction = callback
    }


}
