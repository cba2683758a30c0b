/*
 * Shows each voter as a cell with a seat number and avatar, but the bound record is used only for
 * its uid. The cell asks the activity's getUserInfo for the full IUser, passing a
 * BloodVoteRecordInTimeCallback that holds this holder. Filling happens in updateSeatInfo, which
 * reads the seat from the activity's gameInfo rather than from the record.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.BloodVoteRecordUserItemBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteRecordUser
import com.talvavia.werewolfkill.view.chat.bean.IUser

class BloodVoteRecordUserAdapter(private val activity: TorviNoRoomActivity): BaseRecyclerAdapter<BloodVoteRecordUser, BloodVoteRecordUserAdapter.BloodVoteRecordInTimeVH>() {

    override fun onBindViewHolder(holder: BloodVoteRecordInTimeVH, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodVoteRecordInTimeVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BloodVoteRecordUserItemBinding.inflate(layoutInflater, parent, false)
        return BloodVoteRecordInTimeVH(activity, binding)
    }

    class BloodVoteRecordInTimeVH(private val activity: TorviNoRoomActivity, private val binding : BloodVoteRecordUserItemBinding): BaseRecyclerAdapter.BaseViewHolder<BloodVoteRecordUser>(binding.root) {

        override fun setData(data: BloodVoteRecordUser?) {
            super.setData(data)
            // Nothing is drawn here: seat and avatar keep their previous content until
            // updateSeatInfo runs for this holder.
            data?.let { voteUser ->
                activity.getUserInfo(voteUser.uid, BloodVoteRecordInTimeCallback(this))
            }
        }

        companion object {

            /**
             * Voter loaded; BloodVoteRecordInTimeCallback passes it on.
             */
            @JvmStatic
            fun updateSeatInfo(holder: BloodVoteRecordInTimeVH, user: IUser) {
                setSeatInfo(holder, user)
            }

            private fun setSeatInfo(holder: BloodVoteRecordInTimeVH, user: IUser) {
                // The seat is looked up by uid in gameInfo at fill time instead of being taken
                // from BloodVoteRecordUser.seatNo, and the avatar comes from the loaded IUser.
                holder.binding.tvSeatNo.text = holder.activity.gameInfo.findSeatOfUser(user.uid).toString()
                ImageLoadUtils.loadImageDefault(user.avatar, holder.binding.ivAvatar)
            }
        }
    }
}
