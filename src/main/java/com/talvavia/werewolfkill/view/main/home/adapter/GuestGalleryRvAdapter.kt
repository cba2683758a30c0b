/*
 * Shows the same game cards for guests, with the same sizing and the same choice of image by id as
 * the logged-in gallery. No item listener is used here: tapping any card opens the guest login
 * screen through the owning fragment's activity. The holder gets the fragment when it is created
 * and sets the click handler again on every bind.
 */
package com.talvavia.werewolfkill.view.main.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.lib.baseutil.ScreenUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter.BaseViewHolder
import com.talvavia.werewolfkill.bean.value_enum.WePlayTypeEnum
import com.talvavia.werewolfkill.databinding.GameItemLayoutBinding
import com.talvavia.werewolfkill.view.guest.GuestLoginActivity
import com.talvavia.werewolfkill.view.guest.GuestWePlayItemFragment

class GuestGalleryRvAdapter(private val fragment: GuestWePlayItemFragment) : BaseRecyclerAdapter<WePlayTypeEnum, BaseViewHolder<WePlayTypeEnum>>() {

    override fun onBindViewHolder(holder: BaseViewHolder<WePlayTypeEnum>, position: Int) {
        holder.setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<WePlayTypeEnum> {
        val binding = GameItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The sizing is the same as in the logged-in gallery: 40.53% of the screen width and a
        // 152:244 width-to-height ratio. A 1080 px screen gives 437 by 701 px.
        val width = (ScreenUtil.getScreenWidth() * 4053 / 10000.0f).toInt()
        val height = (width * 244 / 152.0f).toInt()
        binding.root.layoutParams = ViewGroup.LayoutParams(width, height)
        return WePlayGameVH(fragment, binding)
    }


    class WePlayGameVH(private val fragment: GuestWePlayItemFragment, private val binding: GameItemLayoutBinding) : BaseViewHolder<WePlayTypeEnum>(binding.root) {
        override fun setData(data: WePlayTypeEnum?) {
            super.setData(data)
            when {
                // Ids outside 0 to 2, or a null item, leave the previous image in place on a
                // recycled view.
                data?.id == 0 -> binding.imgGame.setImageResource(R.drawable.we_play_gallery_2)
                data?.id == 1 -> binding.imgGame.setImageResource(R.drawable.we_play_gallery_1)
                data?.id == 2 -> binding.imgGame.setImageResource(R.drawable.we_play_gallery_3)
            }
            // The handler is replaced on each bind. If the fragment has no activity when the card
            // is tapped, the run block is skipped and nothing opens.
            binding.imgGame.setOnClickListener {
                fragment.activity?.run {
                    GuestLoginActivity.start(this)
                }
            }
        }
    }
}
