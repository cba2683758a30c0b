/*
 * Tells ListAdapter how to match recharge goods across list updates: two rows are the same good
 * when goodsId matches, and unchanged when equals holds.
 */
package com.talvavia.werewolfkill.view.mall.recharge.dialog

import androidx.recyclerview.widget.DiffUtil
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGoodInfo

class RechargePreviewDiff : DiffUtil.ItemCallback<RechargeGoodInfo>() {

    override fun areItemsTheSame(oldItem: RechargeGoodInfo, newItem: RechargeGoodInfo): Boolean {
        return oldItem.goodsId == newItem.goodsId
    }

    override fun areContentsTheSame(
        oldItem: RechargeGoodInfo,
        newItem: RechargeGoodInfo
    ): Boolean {
        return oldItem == newItem
    }
}
