/*
 * Fills each cell of a dress showcase grid from an AppConfig.BaseDressBean: the picture with an
 * optional colored backing, the name, subtype badges, and then either a price row or an activity
 * marker. onBindViewHolder takes the item through CollectionUtil.getAt and then checks the item's
 * concrete type (RingsBean, FamilyBoxDressInfo, FamilyRewardDressInfo, FamilyBaseDressInfo) to
 * decide which badges appear. Each view whose visibility it changes is set again on every branch,
 * so a recycled holder never keeps the previous item's badges. The click listener set through
 * setItemClickListener lives in the base adapter and is handed to each holder while binding.
 */
package com.talvavia.werewolfkill.view.mall.dress.adapter

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.config.FamilyBaseDressInfo
import com.talvavia.werewolfkill.bean.config.FamilyBoxDressInfo
import com.talvavia.werewolfkill.bean.config.FamilyRewardDressInfo
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.DressNewItemViewBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ColorUtil
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom

/**
 * Desc: 新皮肤展柜
 *
 */
class DressNewAdapter : BaseRecyclerAdapter<AppConfig.BaseDressBean, DressNewAdapter.DressNewItemVH>() {
    /**
     * Codes compared with FamilyBoxDressInfo.boxLevel: 1, 2 and 3 pick the gold, silver and copper
     * badge, and any other value hides the badge.
     */
    private val levelOne = 1 // 黄金
    private val levelTwo = 2 // 白银
    private val levelThree = 3 // 青铜

    /**
     * price arrives untyped, either as a Double or as a list whose first entry is the price. Any
     * other type leaves p null, which shows "0". toInt truncates, so 12.9 shows as "12". This
     * makes the price row visible and hides the activity marker, the reverse of the fallback in
     * onBindViewHolder.
     */
    private fun bindPrice(vh: DressNewItemVH, @DrawableRes imageResId: Int, price: Any) {
        var p: Double? = null
        if (price is Double) p = price
        if (price is ArrayList<*>) p = price[0] as Double

        vh.binding.ivPrice.setImageResource(imageResId)
        vh.binding.tvDressPrice.text = "${p?.toInt() ?: 0}"
        vh.binding.layoutPrice.visibility = View.VISIBLE
        vh.binding.dressActivity.visibility = View.GONE
    }

    override fun onBindViewHolder(holder: DressNewItemVH, position: Int) {
        super.onBindViewHolder(holder, position)

        // If getAt yields null, nothing below runs and the holder keeps whatever it showed before.
        val dressInfo = CollectionUtil.getAt(items, position) ?: return

        // Items flagged isUseIconImage show icon_image; all others show store_image.
        ImageLoadUtils.loadRoundedImage(if (dressInfo.isUseIconImage) dressInfo.icon_image else dressInfo.store_image, holder.binding.dressImg, 8)
        // 如果是美化图片，设置背景
        if (dressInfo.isUseIconImage && !TextUtils.isEmpty(dressInfo.preview_bg_color)) {
            val gd = GradientDrawable()
            gd.setColor(ColorUtil.parseColor(dressInfo.preview_bg_color))
            gd.cornerRadius = ResUtil.getDimenPixelSize(R.dimen.dp_1).toFloat()
            holder.binding.dressImg.background = gd
        } else {
            // Clears any color backing that a recycled holder got from an earlier icon-image item.
            holder.binding.dressImg.setBackgroundResource(R.color.transparent)
        }
        holder.binding.dressImg.visibility = View.VISIBLE
        holder.binding.dressName.text = dressInfo.name

        // Passes the adapter's listener to the holder together with the item and position.
        holder.bind(dressInfo, position, itemClickListener)

        if (dressInfo is AppConfig.RingsBean) {
            holder.binding.ringLabel.visibility = if (dressInfo.broadcast) View.VISIBLE else View.GONE
            // 如果有戒指折扣卡，则显示打八折
            holder.binding.discount.visibility = View.GONE
            if (dressInfo.get_from == DressGetFrom.PURCHASE.code) {
                val userData = UserInfoProvider.getInstance().userInfo
                if (userData?.prop_card != null) {
                    // prop_card is keyed by the card id turned into a string, so a missing key or
                    // a zero count both leave the mark hidden.
                    val count = userData.prop_card[PropCardEnum.DISCOUNT_RING_CARD_8.id.toString()]
                    if (count != null && count > 0) {
                        holder.binding.discount.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            holder.binding.ringLabel.visibility = View.GONE
            holder.binding.discount.visibility = View.GONE
        }

        if (dressInfo is FamilyBoxDressInfo) {
            when (dressInfo.boxLevel) {
                levelOne -> {
                    holder.binding.familyBoxLevel.visibility = View.VISIBLE
                    holder.binding.familyBoxLevel.setImageResource(R.drawable.skin_box_gold)
                }
                levelTwo -> {
                    holder.binding.familyBoxLevel.visibility = View.VISIBLE
                    holder.binding.familyBoxLevel.setImageResource(R.drawable.skin_box_silver)
                }
                levelThree -> {
                    holder.binding.familyBoxLevel.visibility = View.VISIBLE
                    holder.binding.familyBoxLevel.setImageResource(R.drawable.skin_box_copper)
                }
                else -> {
                    holder.binding.familyBoxLevel.visibility = View.GONE
                }
            }
        } else {
            holder.binding.familyBoxLevel.visibility = View.GONE
        }

        // Reward dresses show their tag text, which may be null or empty, in the label.
        if (dressInfo is FamilyRewardDressInfo) {
            val tag = dressInfo.tag
            holder.binding.familyDressLabel.text = tag
            holder.binding.familyDressLabel.visibility = View.VISIBLE
        } else {
            holder.binding.familyDressLabel.visibility = View.GONE
        }

        when {
            // The order of these checks matters: a FamilyBaseDressInfo whose get_from is PURCHASE
            // takes this branch and shows the gold price icon, not the family coin.
            dressInfo.get_from == DressGetFrom.PURCHASE.code -> {
                bindPrice(holder, R.drawable.price_gold_light, dressInfo.price)
            }
            dressInfo is FamilyBaseDressInfo -> {
                bindPrice(holder, R.drawable.family_coin, dressInfo.price)
            }
            else -> {
                // Items that are neither purchasable nor family dresses show the activity marker
                // in place of a price.
                holder.binding.layoutPrice.visibility =  View.GONE
                holder.binding.dressActivity.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The binding is inflated without attaching it to parent, because the RecyclerView adds the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DressNewItemVH {
        return DressNewItemVH(DressNewItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class DressNewItemVH(val binding: DressNewItemViewBinding) : BaseViewHolder<AppConfig.BaseDressBean>(binding.root)

    /**
     * Stores the listener in the base adapter's field. onBindViewHolder reads it on the next bind,
     * so set it before items are shown.
     */
    fun setItemClickListener(onItemClickListener: OnItemClickListener<AppConfig.BaseDressBean>) {
        this.itemClickListener = onItemClickListener
    }

}
