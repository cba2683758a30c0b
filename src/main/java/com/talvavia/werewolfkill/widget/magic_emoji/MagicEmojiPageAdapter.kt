/*
 * Supplies ViewPager2 pages for MagicEmojiDialog. Each page holds a four-column RecyclerView grid
 * backed by its own MagicEmojiAdapter. The dialog sets one listener here, and every page's adapter
 * forwards its taps to it.
 */
package com.talvavia.werewolfkill.widget.magic_emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.werewolfkill.bean.PageData
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.databinding.SendGiftPageBinding

class MagicEmojiPageAdapter(private val pageDataList: List<PageData<AppConfig.MagicEmojiBean>>) :
    RecyclerView.Adapter<MagicEmojiPageAdapter.PageVH>() {

    class PageVH(val binding: SendGiftPageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The page adapters read this when a tap happens, so it can be set after pages are bound, as
     * long as it is set before the user taps.
     */
    private var itemClickListener: MagicEmojiAdapter.MagicEmojiItemClickListener? = null

    override fun onBindViewHolder(holder: PageVH, position: Int) {
        // A new layout manager and adapter are created on every bind, so a recycled page view
        // shows only the entries for its new position.
        holder.binding.giftPageRecycler.layoutManager = GridLayoutManager(null, 4)
        val adapter = MagicEmojiAdapter(pageDataList[position])
        adapter.setItemClickListener(object : MagicEmojiAdapter.MagicEmojiItemClickListener {
            override fun onItemClick(magicEmoji: AppConfig.MagicEmojiBean) {
                itemClickListener?.onItemClick(magicEmoji)
            }
        })
        holder.binding.giftPageRecycler.adapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageVH {
        val binding = SendGiftPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // This is set once when the page view is created, and the same grid is reused across later
        // binds.
        binding.giftPageRecycler.itemAnimator = null
        return PageVH(binding)
    }

    override fun getItemCount(): Int {
        return pageDataList.size
    }

    fun setItemClickListener(magicEmojiClickListener: MagicEmojiAdapter.MagicEmojiItemClickListener) {
        this.itemClickListener = magicEmojiClickListener
    }
}
