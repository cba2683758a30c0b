/*
 * Lists the vote entries of one day. Each row shows the beVotedUser and a four-column grid of
 * voteList entries, filled by BloodVoteRecordUserAdapter. Binding a row passes the beVotedUser's
 * uid to the activity's getUserInfo with a BloodVoteRecordItemCallback, which comes back through
 * bindBeVotedUser to fill the avatar and seat. The grid, by contrast, is refilled directly from
 * voteList.
 */
package com.talvavia.werewolfkill.view.torvino.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.BloodVoteRecordVoteItemBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteRecordUser
import com.talvavia.werewolfkill.view.torvino.bean.BloodVoteRecordVoteInfo
import com.talvavia.werewolfkill.view.torvino.widget.NestScrollGridLayoutManager
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.model.GameType

class BloodVoteDayRecordItemAdapter(private val activity: TorviNoRoomActivity) : BaseRecyclerAdapter<BloodVoteRecordVoteInfo, BloodVoteDayRecordItemAdapter.BloodVoteRecordItemVH>() {

    override fun onBindViewHolder(holder: BloodVoteRecordItemVH, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodVoteRecordItemVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewB = BloodVoteRecordVoteItemBinding.inflate(layoutInflater, parent, false)
        return BloodVoteRecordItemVH(activity, viewB)
    }

    class BloodVoteRecordItemVH(
        context: TorviNoRoomActivity,
        bindingView: BloodVoteRecordVoteItemBinding
    ) : BaseRecyclerAdapter.BaseViewHolder<BloodVoteRecordVoteInfo>(bindingView.root) {

        private var binding: BloodVoteRecordVoteItemBinding? = bindingView
        private var activity: TorviNoRoomActivity? = context
        private var adapter: BloodVoteRecordUserAdapter? = null

        init {
            setupRecyclerView()
        }

        private fun setupRecyclerView() {
            binding?.voteRecordRv?.let { rv ->
                activity?.let {
                    rv.layoutManager = NestScrollGridLayoutManager(rv.context, 4)
                    adapter = BloodVoteRecordUserAdapter(it)
                    rv.adapter = adapter
                }
            }
        }

        override fun setData(data: BloodVoteRecordVoteInfo?) {
            super.setData(data)
            // Falls back to game type 0 when the activity or its gameInfo is null. This value
            // decides both the empty-list branch and what the callback receives.
            val gameType = activity?.gameInfo?.gameType ?: 0
            // When there is no beVotedUser, no lookup is made, so beVotedUserLayout keeps whatever
            // an earlier bind put in it.
            data?.beVotedUser?.let {
                // updateBeVotedUser treats uid -100 as a special vote target
                activity?.getUserInfo(it.uid, BloodVoteRecordItemCallback(this, it, -100L, gameType))
            }
            val list = data?.voteList ?: listOf()
            // Both branches show voteRecordEmptyTips and hide the grid. Only party-wolf games also
            // set the text to tip_empty_vote_record; other games keep the layout's own text.
            if (list.isEmpty()) {
                if (GameType.isPartyWolf(gameType)) {
                    binding?.voteRecordEmptyTips?.setText(R.string.tip_empty_vote_record)
                    binding?.voteRecordEmptyTips?.visibility = View.VISIBLE
                    binding?.voteRecordRv?.visibility = View.GONE
                } else {
                    binding?.voteRecordEmptyTips?.visibility = View.VISIBLE
                    binding?.voteRecordRv?.visibility = View.GONE
                }
                return
            }
            binding?.voteRecordEmptyTips?.visibility = View.GONE
            binding?.voteRecordRv?.visibility = View.VISIBLE
            // Refills the existing inner adapter in place and redraws all of it, because a
            // recycled row may still hold another entry's voters.
            adapter?.apply {
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
            }
        }

        companion object {

            /**
             * Public entry point for the getUserInfo callback (BloodVoteRecordItemCallback); it
             * forwards its arguments unchanged.
             */
            @JvmStatic
            fun bindBeVotedUser(holder: BloodVoteRecordItemVH,beVotedUser: BloodVoteRecordUser, specialUid: Long, gameType: Int, beVoter: IUser) {
                updateBeVotedUser(holder, beVotedUser, specialUid, gameType, beVoter)
            }

            /**
             * Example: a beVotedUser with uid 42 does not match specialUid -100, so the seat is
             * found with findSeatOfUser(42) and beVoter's avatar is loaded. Uid -100 in a
             * party-wolf game hides the seat and shows white_logo on a white rounded background.
             * Uid -100 in any other game changes no view.
             */
            private fun updateBeVotedUser(holder: BloodVoteRecordItemVH, user: BloodVoteRecordUser, specialUid: Long, gameType: Int, beVoter: IUser) {
                holder.binding?.beVotedUserLayout?.apply {
                    if (user.uid != specialUid) {
                        tvSeatNo.visibility = View.VISIBLE
                        // Clears the rounded background that a special-target bind may have left
                        // on this reused holder.
                        ivAvatar.background = null
                        // Shows "0" when the activity, its gameInfo or the seat lookup gives null.
                        tvSeatNo.text = holder.activity?.gameInfo?.findSeatOfUser(user.uid)?.toString() ?: "0"
                        ImageLoadUtils.loadImageDefault(beVoter.avatar, ivAvatar)
                        return
                    }
                    if (GameType.isPartyWolf(gameType)) {
                        tvSeatNo.visibility = View.GONE
                        ivAvatar.setBackgroundResource(R.drawable.corner10_solid_ffffff)
                        ivAvatar.setImageResource(R.mipmap.white_logo)
                    }
                }
            }
        }
    }
}
