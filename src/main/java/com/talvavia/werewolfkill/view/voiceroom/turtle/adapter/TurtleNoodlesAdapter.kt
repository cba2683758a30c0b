/*
 * Binds puzzles into a list of cards that show the same fields as the dialog card, without the
 * answer tab or the select button. Tag labels again come from the first tag group of
 * TurtlePuzzleConfigProvider, indexed by the puzzle's tag values. Item clicks reach the listener
 * given to the constructor through the base holder's bind, and an avatar click opens the publisher
 * profile with the constructor's context.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.listener.OnItemClickListener
import com.talvavia.werewolfkill.databinding.NoodleItemViewBinding
import com.talvavia.werewolfkill.provider.TurtlePuzzleConfigProvider
import com.talvavia.werewolfkill.view.profile.UserProfileActivity
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtlePuzzleData

/**
 * The click listener is handed to BaseRecyclerAdapter, which exposes it as itemClickListener for
 * use in onBindViewHolder.
 */
class TurtleNoodlesAdapter(private val context: Context, onItemClickListener: OnItemClickListener<TurtlePuzzleData>) : BaseRecyclerAdapter<TurtlePuzzleData, TurtleNoodlesAdapter.NoodleItemVH>(onItemClickListener) {
    override fun onBindViewHolder(holder: NoodleItemVH, position: Int) {
        val data = getItem(position)
        holder.binding.tvNoodleName.text = data.puzzleName
        // Clears the tag labels before filling them, because a recycled holder would otherwise
        // keep the tags of its previous puzzle.
        holder.binding.tvNoodleType1.text = ""
        holder.binding.tvNoodleType2.visibility = View.GONE
        holder.binding.tvNoodleType3.visibility = View.GONE
        val provider = TurtlePuzzleConfigProvider
        if (provider.value.searchCond.isNotEmpty()) {
            // The puzzle's tag values index into the first tag group of the config
            val infos = provider.value.searchCond[0].tagInfoList
            val tags = data.tagList
            if (tags.isNotEmpty()) {
                // A tag value of 1 shows tagInfoList[1] of the first group. Only the first three
                // tags of a puzzle get a label.
                holder.binding.tvNoodleType1.text = infos[tags[0]].tagName
            }
            if (tags.size > 1) {
                holder.binding.tvNoodleType2.visibility = View.VISIBLE
                holder.binding.tvNoodleType2.text = infos[tags[1]].tagName
            }
            if (tags.size > 2) {
                holder.binding.tvNoodleType3.visibility = View.VISIBLE
                holder.binding.tvNoodleType3.text = infos[tags[2]].tagName
            }
        }
        // Levels outside 1 to 3 leave whatever level text the recycled holder already had.
        when (data.puzzleLevel) {
            1 -> {
                holder.binding.tvNoodleLevel.text = ResUtil.getString(R.string.turtle_soup_level1)
            }
            2 -> {
                holder.binding.tvNoodleLevel.text = ResUtil.getString(R.string.turtle_soup_level2)
            }
            3 -> {
                holder.binding.tvNoodleLevel.text = ResUtil.getString(R.string.turtle_soup_level3)
            }
        }
        ImageLoadUtils.loadObjectImageWithSize(data.publishAvatar, holder.binding.ivProfileIcon, R.mipmap.profile_circle_placeholder, R.mipmap.profile_circle_placeholder, null)
        holder.binding.tvNoodleContent.text = data.puzzleContent
        holder.binding.tvLikeNum.text = data.likeNum.toString()
        holder.binding.ivProfileIcon.setOnClickListener {
            UserProfileActivity.startWithRoomFlag(context, data.publishUid, false)
        }
        // Passes the data, its position and the listener to the base holder, so each row click
        // reports the item bound last.
        holder.bind(data, position, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoodleItemVH {
        return NoodleItemVH(NoodleItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The binding is public because the adapter writes the views directly instead of going through
     * a holder method.
     */
    class NoodleItemVH(val binding: NoodleItemViewBinding) : BaseRecyclerAdapter.BaseViewHolder<TurtlePuzzleData>(binding.root)
}
