/*
 * Shows recharge discount tiers as rows of a recycler list, each with a charm cap, a gift
 * description built from the price of the matching recharge good, and a locked, unlocked or used
 * state with its own colours, background and opacity. onCreateViewHolder inflates the item
 * binding, and onBindViewHolder runs the base bind and then passes the item at that position to
 * the holder's setData. setData sets texts, background and alpha on every bind, because a recycled
 * holder would otherwise keep the look of an earlier row.
 */
package com.talvavia.werewolfkill.view.mall.recharge

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.RechargeDiscountItemLayoutBinding
import com.talvavia.werewolfkill.util.ResUtil
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGood
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGoodInfo

class RechargeDiscountAdapter : BaseRecyclerAdapter<RechargeGoodInfo?, RechargeDiscountAdapter.RechargeDiscountVH?>() {
    // <editor-fold desc="override">
    override fun onBindViewHolder(
        holder: RechargeDiscountVH,
        position: Int
    ) {
        // The base bind runs first, and then the holder gets the item, which may be null because
        // the adapter's item type is nullable.
        super.onBindViewHolder(holder, position)
        holder.setData(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RechargeDiscountVH {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = RechargeDiscountItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return RechargeDiscountVH(binding)
    }

    // </editor-fold>
    // <editor-fold desc="vh">
    class RechargeDiscountVH(private val binding: RechargeDiscountItemLayoutBinding) :
        BaseRecyclerAdapter.BaseViewHolder<RechargeGoodInfo?>(binding.getRoot()) {
        override fun setData(
            data: RechargeGoodInfo?
        ) {
            // The base holder receives the item before any view is touched, whether or not the
            // item is null.
            super.setData(data)
            // A null item clears the row before returning, so a recycled holder shows nothing
            // from the previous row.
            if (data == null) {
                binding.tvMaxCharm.setText("")
                binding.tvDiscountGiveDesc.setText("")
                binding.tvDiscountState.setText("")
                binding.discountItemLayout.setBackgroundResource(R.drawable.recharge_discount_item_bg)
                binding.discountItemLayout.setAlpha(1f)
                return
            }

            // 展示最大魅力值
            binding.tvMaxCharm.setText(
                if (data.charm > 0) ResUtil.getFormattedString(
                    R.string.recharge_discount_dialog_charm_max,
                    data.charm
                ) else ResUtil.getString(R.string.recharge_discount_dialog_charm_0)
            )

            // 赠送描述——获取对应档位的价格
            val good = RechargeGood.findById(
                data.goodsId
            )
            // A goodsId with no matching good gives a price of 0, so the description still
            // formats, with 0 as its number.
            val price = if (good != null) good.price else 0
            binding.tvDiscountGiveDesc.setText(
                ResUtil.getFormattedString(
                    R.string.recharge_discount_dialog_give_desc,
                    price
                )
            )

            // 赠送状态：2 已解锁，3 已使用，其余为未解锁
            val giftState: Int = data.state
            // Only state 2 uses the select background and the gold text colours, and it then falls
            // through to the alpha reset below.
            if (giftState == 2) {
                // 已解锁
                binding.tvMaxCharm.setTextColor(Color.parseColor("#EFD98D"))
                // This is the same gold as the line above with an alpha byte in front, so the
                // description is dimmer than the charm text.
                binding.tvDiscountGiveDesc.setTextColor(Color.parseColor("#B3EFD98D"))
                binding.tvDiscountState.setText(ResUtil.getString(R.string.unlocked))
                binding.tvDiscountState.setTextColor(Color.parseColor("#EFD98D"))
                binding.discountItemLayout.setBackgroundResource(R.drawable.recharge_discount_item_select_bg)
            } else if (giftState == 3) {
                // 已使用
                binding.tvMaxCharm.setTextColor(Color.parseColor("#FFFFFF"))
                binding.tvDiscountGiveDesc.setTextColor(Color.parseColor("#B3FFFFFF"))
                binding.tvDiscountState.setText(ResUtil.getString(R.string.used))
                binding.tvDiscountState.setTextColor(Color.parseColor("#80FFFFFF"))
                binding.discountItemLayout.setBackgroundResource(R.drawable.recharge_discount_item_bg)
                // A used row is faded and returns here, so it skips the reset to full opacity at
                // the end of the method.
                binding.discountItemLayout.setAlpha(0.3f)
                return
            } else {
                binding.tvMaxCharm.setTextColor(Color.parseColor("#FFFFFF"))
                binding.tvDiscountGiveDesc.setTextColor(Color.parseColor("#B3FFFFFF"))
                binding.tvDiscountState.setText(ResUtil.getString(R.string.locked))
                binding.tvDiscountState.setTextColor(Color.parseColor("#80FFFFFF"))
                binding.discountItemLayout.setBackgroundResource(R.drawable.recharge_discount_item_bg)
            }
            // The unlocked and locked states both reach this line, and it must stay because a
            // holder reused from a used row would still be at 0.3 alpha.
            binding.discountItemLayout.setAlpha(1f)
        }

        // </editor-fold>
    }
}
