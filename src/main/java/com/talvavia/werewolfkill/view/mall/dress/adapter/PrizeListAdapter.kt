/*
 * Shows a prize preview with the name, the quantity joined directly to its unit, and an icon. The
 * icon comes from the first available source: the reward's own rewardImage, then the
 * ConfigProvider entry for its type and id, then the family coin drawable for type 9, and
 * otherwise a gray placeholder.
 */
package com.talvavia.werewolfkill.view.mall.dress.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.PrizeListNewItemBinding
import com.talvavia.werewolfkill.provider.ConfigProvider

/**
 * Desc: 奖品预览
 *
 */
class PrizeListAdapter : BaseRecyclerAdapter<AppConfig.RewardItem, PrizeListAdapter.PrizeListNewItemVH>() {
    override fun onBindViewHolder(holder: PrizeListNewItemVH, position: Int) {
        super.onBindViewHolder(holder, position)
        val reward = getItem(position)
        holder.binding.tvName.text = reward.rewardName
        // Number and unit are joined with no space, so rewardNum 3 and rewardUnit "个" give "3个".
        holder.binding.num.text = "${reward.rewardNum}${reward.rewardUnit}"
        if (!TextUtils.isEmpty(reward.rewardImage)) {
            ImageLoadUtils.loadRoundedImage(reward.rewardImage, holder.binding.ivIcon, 8)
            // Returning here skips the config lookup when the reward carries its own image.
            return
        }
        // Reached only when rewardImage is null or empty.
        val configBean = ConfigProvider.getInstance().getItem(reward.rewardType, reward.rewardId)
        if (configBean != null) {
            ImageLoadUtils.loadRoundedImage(configBean.icon, holder.binding.ivIcon, 8)
        } else {
            if (reward.rewardType == 9) {
                holder.binding.ivIcon.setImageResource(R.drawable.price_family_coin)
            } else {
                // The gray drawable replaces any icon left in a reused holder.
                holder.binding.ivIcon.setImageDrawable(ColorDrawable(Color.GRAY))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeListNewItemVH {
        return PrizeListNewItemVH(PrizeListNewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class PrizeListNewItemVH(val binding: PrizeListNewItemBinding) : BaseViewHolder<AppConfig.RewardItem>(binding.root)
}
