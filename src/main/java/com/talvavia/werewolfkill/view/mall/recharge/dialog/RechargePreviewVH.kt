/*
 * Renders one recharge good as a priced title followed by a row of reward views. Each reward is
 * looked up through ConfigProvider, and each one that resolves becomes a PropItemView 100dp wide,
 * appended to the content layout.
 */
package com.talvavia.werewolfkill.view.mall.recharge.dialog

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.databinding.ItemRechargePreviewBinding
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.view.mall.recharge.bean.RechargeGoodInfo
import com.talvavia.werewolfkill.widget.PropItemView

class RechargePreviewVH(private val binding: ItemRechargePreviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(itemData: RechargeGoodInfo) {
        binding.tvItemPreviewTitle.text =
            ResUtil.getFormattedString(R.string.recharge_preview_title, itemData.price)
        // Holders are recycled, so the reward views of the previously bound item must be cleared
        // here or they would pile up.
        binding.layItemPreviewContent.removeAllViews()
        // A null reward list leaves the content empty. A reward with no config entry is skipped,
        // so a row can show fewer views than it has rewards.
        itemData.reward?.forEach { rewardInfo ->
            val rewardItem = ConfigProvider.getInstance().getItem(rewardInfo.type, rewardInfo.id)
            rewardItem?.let {
                val propItemView = PropItemView(itemView.context)
                propItemView.applyMarginStyle()
                propItemView.setProp(
                    rewardInfo.rewardName,
                    rewardInfo.image,
                    rewardItem.getUnitNum(rewardInfo.num)
                )
                val lp = LinearLayout.LayoutParams(ScreenUtil.dpToPx(100f), LinearLayout.LayoutParams.WRAP_CONTENT)
                binding.layItemPreviewContent.addView(propItemView, lp)
            }
        }
    }
}
