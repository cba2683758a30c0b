/*
 * Binds one RechargeGoodInfo into a recharge list row: the coin count, a formatted price on the
 * buy button, a bonus-coin tip and a broadcast-count line. When state is 2 it also shows a tag and
 * builds one PropItemView per reward. Every bind resets each view's visibility, text and
 * listeners, so a reused holder shows only the current item. Both callbacks are optional and are
 * only invoked on taps.
 */
package com.talvavia.werewolfkill.view.mall.recharge

import android.view.View
import android.widget.LinearLayout
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.RechargeGoodItemLayoutBinding
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGoodInfo
import com.talvavia.werewolfkill.widget.PropItemView

class RechargeGoodVH(private val binding: RechargeGoodItemLayoutBinding) :
    BaseRecyclerAdapter.BaseViewHolder<RechargeGoodInfo>(binding.root) {

    fun bindData(
        itemData: RechargeGoodInfo,
        onBuy: ((RechargeGoodInfo) -> Unit)?,
        onExtra: (() -> Unit)?
    ) {
        // 充值项信息：元宝数量
        binding.tvRechargeCoinNum.text = itemData.coin.toString()
        // 购买按钮
        binding.tvBuy.text = ResUtil.getFormattedString(R.string.coin_yuan_pay, itemData.price.toString())

        // state 为 2 时显示标签和额外奖励
        binding.layExtraReceive.removeAllViews()
        // The reward row is cleared above before this check, so items whose state is not 2 never
        // keep reward views left by an earlier bind.
        if (itemData.state == 2) {
            binding.ivTag.visibility = View.VISIBLE
            // A null reward list adds nothing, and a reward whose type and id are not found in
            // ConfigProvider is skipped by returning from the lambda only, so the loop goes on.
            itemData.reward?.forEach {
                val item = ConfigProvider.getInstance().getItem(it.type, it.id)
                if (item == null) {
                    return@forEach
                }

                itemView.context.run context@{
                    PropItemView(this@context)
                }.apply {
                    applyCompactStyle()
                    // The name comes from the config item, the image from the reward, and the
                    // count from item.getUnitNum(num).
                    setProp(item.name, it.image, item.getUnitNum(it.num))
                }.let {
                    // Each view is 36dp square with 4dp on each side, so three rewards take 3 × 44
                    // = 132dp of width.
                    binding.layExtraReceive.addView(
                        it,
                        LinearLayout.LayoutParams(ScreenUtil.dpToPx(36f), ScreenUtil.dpToPx(36f)).apply {
                            marginStart = ScreenUtil.dpToPx(4f)
                            marginEnd = ScreenUtil.dpToPx(4f)
                        })

                    // A tap on any reward view calls onExtra without arguments.
                    it.setOnClickListener {
                        onExtra?.invoke()
                    }
                }
            }

        } else {
            binding.ivTag.visibility = View.GONE
        }

        // 光环赠送信息
        if (itemData.extraCoin > 0) {
            binding.bonusTipsTv.visibility = View.VISIBLE
            binding.bonusTipsTv.text = ResUtil.getFormattedString(R.string.receive_coins_with_aureole_cnt, itemData.extraCoin)
        } else {
            binding.bonusTipsTv.visibility = View.GONE
        }

        // The listener captures this itemData, and the next bind replaces it.
        binding.tvBuy.setOnClickListener {
            onBuy?.invoke(itemData)
        }

        // 是否有全服广播
        if (itemData.broadcast_num > 0) {
            binding.tvRechargeBroadcast.visibility = View.VISIBLE
            binding.tvRechargeBroadcast.text =
                ResUtil.getFormattedString(R.string.person_recharge_g_coin_broadcast, itemData.broadcast_num.toString())
        } else {
            binding.tvRechargeBroadcast.visibility = View.GONE
        }
    }

}
