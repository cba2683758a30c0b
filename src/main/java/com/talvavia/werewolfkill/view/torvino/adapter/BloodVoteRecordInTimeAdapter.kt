/*
 * Shows one grid cell per BloodVoteRecordUser, using the seat number and avatar carried by the
 * record itself. It makes no lookup through the activity or game state.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.BloodVoteRecordUserItemBinding
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteRecordUser

class BloodVoteRecordInTimeAdapter: BaseRecyclerAdapter<BloodVoteRecordUser, BloodVoteRecordInTimeAdapter.BloodVoteRecordInTimeVH>() {

    override fun onBindViewHolder(holder: BloodVoteRecordInTimeVH, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodVoteRecordInTimeVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        return BloodVoteRecordInTimeVH(BloodVoteRecordUserItemBinding.inflate(layoutInflater, parent, false))
    }

    /**
     * Unlike the holder in BloodVoteRecordUserAdapter, this one needs no activity, because seatNo
     * and avatar come straight from the bound item.
     */
    class BloodVoteRecordInTimeVH(private val binding : BloodVoteRecordUserItemBinding): BaseRecyclerAdapter.BaseViewHolder<BloodVoteRecordUser>(binding.root) {

        override fun setData(data: BloodVoteRecordUser?) {
            super.setData(data)
            // A null item leaves the cell showing the text and image of the record it held before.
            data?.let { item ->
                binding.tvSeatNo.text = item.seatNo.toString()
                ImageLoadUtils.loadImageDefault(item.avatar, binding.ivAvatar)
            }
        }
    }
}
