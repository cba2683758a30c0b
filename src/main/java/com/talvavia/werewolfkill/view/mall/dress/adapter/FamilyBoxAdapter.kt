/*
 * Lists the contents of a family box, with the reward name as text and a rounded icon. The icon
 * comes from ConfigProvider, looked up by reward type and id. When that lookup finds nothing, type
 * 9 gets the family coin drawable and any other type gets a plain gray placeholder.
 */
package com.talvavia.werewolfkill.view.mall.dress.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.FamilyBoxItemBinding
import com.talvavia.werewolfkill.provider.ConfigProvider

/**
 * Desc: 家族宝箱内容
 *
 */
class FamilyBoxAdapter : BaseRecyclerAdapter<AppConfig.RewardItem, FamilyBoxAdapter.BoxItemVH>() {

    override fun onBindViewHolder(holder: BoxItemVH, position: Int) {
        super.onBindViewHolder(holder, position)

        val item = getItem(position)
        holder.binding.tvName.text = item.rewardName

        // A config entry, when found, takes priority over both fallbacks, even for type 9.
        val dressBean = ConfigProvider.getInstance().getItem(item.rewardType, item.rewardId)
        if (dressBean != null) {
            ImageLoadUtils.loadRoundedImage(dressBean.icon, holder.binding.ivIcon, 8)
        } else {
            if (item.rewardType == 9) {
                holder.binding.ivIcon.setImageResource(R.drawable.price_family_coin)
            } else {
                // The gray drawable replaces any icon left in a reused holder.
                holder.binding.ivIcon.setImageDrawable(ColorDrawable(Color.GRAY))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoxItemVH {
        return BoxItemVH(FamilyBoxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class BoxItemVH(val binding: FamilyBoxItemBinding) : BaseViewHolder<AppConfig.RewardItem>(binding.root)
}
