/*
 * Binds one page of magic emoji entries into grid cells. Each cell shows the emoji image, its name
 * and a price with an icon chosen by currency type, or a blank placeholder cell. Taps on real
 * entries go to a single listener set through setItemClickListener, which MagicEmojiPageAdapter
 * supplies.
 */
package com.talvavia.werewolfkill.widget.magic_emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.PageData
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.MagicEmojiItemLayoutBinding

class MagicEmojiAdapter(private val pageData: PageData<AppConfig.MagicEmojiBean>) :
    RecyclerView.Adapter<MagicEmojiAdapter.MagicEmojiVH>() {

    interface MagicEmojiItemClickListener {
        fun onItemClick(bean: AppConfig.MagicEmojiBean)
    }

    class MagicEmojiVH(val binding: MagicEmojiItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    private var clickListener: MagicEmojiItemClickListener? = null

    override fun onBindViewHolder(holder: MagicEmojiVH, position: Int) {
        // getItemCount returns 0 when page_list is null, so this return only guards a position
        // with no entry, and the cell is left as it was.
        val bean = pageData.page_list?.get(position) ?: return
        // Placeholder cells reset the image to the default and clear the text. The price row uses
        // INVISIBLE rather than GONE, so the cell keeps its size in the grid.
        if (bean.isEmpty) {
            holder.binding.iconMagicEmoji.setImageResource(R.drawable.icon_default)
            holder.binding.magicEmojiName.text = ""
            holder.binding.ivPrice.visibility = View.INVISIBLE
            holder.binding.tvMagicEmojiPrice.text = ""
            holder.binding.tvMagicEmojiPrice.visibility = View.INVISIBLE
        } else {
            ImageLoadUtils.loadImageWithPlaceholder(bean.store_image, holder.binding.iconMagicEmoji, R.drawable.icon_default)
            holder.binding.magicEmojiName.text = bean.name
            // currency_type 1 selects the bean icon and any other value the coin icon.
            // MagicEmojiDialog.sendMagicEmoji uses the same split for its balance check.
            val priceIcon = if (bean.currency_type == 1) R.mipmap.bean_big else R.mipmap.coin_big
            holder.binding.ivPrice.setImageResource(priceIcon)
            holder.binding.ivPrice.visibility = View.VISIBLE
            holder.binding.tvMagicEmojiPrice.text = StringUtil.format("%d", bean.price)
            holder.binding.tvMagicEmojiPrice.visibility = View.VISIBLE
            // The lambda reads clickListener when the cell is tapped, not when it is bound, so a
            // listener set after binding still gets the tap.
            holder.binding.root.setOnClickListener {
                clickListener?.onItemClick(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MagicEmojiVH {
        return MagicEmojiVH(MagicEmojiItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return pageData.page_list?.size ?: 0
    }

    fun setItemClickListener(itemClickListener: MagicEmojiItemClickListener) {
        this.clickListener = itemClickListener
    }
}
