/*
 * Shows WePlayTypeEnum games as fixed-size image cards. Each holder's size comes from the screen
 * width when it is created. Its image is chosen by the enum id each time it is bound. The listener
 * set through setItemClickListener is handed to holders on each bind, so only binds after it is
 * set receive it.
 */
package com.talvavia.werewolfkill.view.main.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter.BaseViewHolder
import com.talvavia.werewolfkill.bean.value_enum.WePlayTypeEnum
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.GameItemLayoutBinding

class GalleryRvAdapter : BaseRecyclerAdapter<WePlayTypeEnum, BaseViewHolder<WePlayTypeEnum>>() {

    private var itemClickListener: OnItemClickListener<WePlayTypeEnum>? = null
    override fun onBindViewHolder(holder: BaseViewHolder<WePlayTypeEnum>, position: Int) {
        val data = getItem(position)
        holder.setData(data)
        holder.bind(data, position, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<WePlayTypeEnum> {
        val binding = GameItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The width is 40.53% of the screen and the height keeps a 152:244 ratio. For a 1080 px
        // screen: 1080*4053/10000.0 = 437.724, truncated to 437; then 437*244/152.0 = 701.5,
        // truncated to 701.
        val width = (ScreenUtil.getScreenWidth() * 4053 / 10000.0f).toInt()
        val height = (width * 244 / 152.0f).toInt()
        binding.root.layoutParams = ViewGroup.LayoutParams(width, height)
        return WePlayGameVH(binding)
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener<WePlayTypeEnum>) {
        this.itemClickListener = itemClickListener
    }

    class WePlayGameVH(private val binding: GameItemLayoutBinding) : BaseViewHolder<WePlayTypeEnum>(binding.root) {
        override fun setData(data: WePlayTypeEnum?) {
            super.setData(data)
            when {
                // Ids 0, 1 and 2 map to gallery images 2, 1 and 3. A null item or any other id
                // sets no image, so a recycled view keeps the image it had before.
                data?.id == 0 -> binding.imgGame.setImageResource(R.drawable.we_play_gallery_2)
                data?.id == 1 -> binding.imgGame.setImageResource(R.drawable.we_play_gallery_1)
                data?.id == 2 -> binding.imgGame.setImageResource(R.drawable.we_play_gallery_3)
            }
        }
    }
}
