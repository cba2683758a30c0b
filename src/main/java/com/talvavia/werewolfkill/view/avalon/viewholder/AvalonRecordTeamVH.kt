/*
 * Renders one team-up record row. It always shows the captain's seat, then, by team_up_status,
 * either the team, approve and oppose seat lists as chips or a single timeout or abstain note.
 * Each seat becomes a fixed-size TextView chip added to a QMUIFloatLayout. The four containers are
 * cleared first, so a reused holder does not keep chips from its earlier data.
 */
package com.talvavia.werewolfkill.view.avalon.viewholder

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.databinding.AvalonRecordTeamItemBinding
import com.talvavia.werewolfkill.view.avalon.bean.TeamRecordInfo

class AvalonRecordTeamVH(private val binding: AvalonRecordTeamItemBinding) : BaseRecyclerAdapter.BaseViewHolder<TeamRecordInfo>(binding.root) {

    /**
     * Null data leaves every view as it was.
     */
    override fun setData(data: TeamRecordInfo?) {
        super.setData(data)
        if (data != null) {
            binding.itemTeamLeader.removeAllViews()
            binding.itemTeamPlayer.removeAllViews()
            binding.itemTeamAgree.removeAllViews()
            binding.itemTeamOppose.removeAllViews()

            val captainSeat = data.caption_seat
            addSeatChip(captainSeat, binding.itemTeamLeader)
            // Statuses 2 and 3 carry the seat lists of the team and its vote
            if (data.team_up_status == 2 || data.team_up_status == 3) {
                val organizeSeat = data.player_seat_list
                // A status of 2 or 3 with a null or empty team shows the timeout note, and no vote
                // chips are added.
                if (organizeSeat == null || organizeSeat.isEmpty()) {
                    val textView = TextView(binding.root.context)
                    textView.setTextColor(Color.parseColor("#80FFFFFF"))
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    textView.text = ResUtil.getString(R.string.text_avalon_game_timeout)
                    binding.itemTeamPlayer.addView(textView)
                } else {
                    for (player in data.player_seat_list) {
                        addSeatChip(player, binding.itemTeamPlayer)
                    }
                    for (agree in data.agree_seat_list) {
                        addSeatChip(agree, binding.itemTeamAgree)
                    }
                    for (oppose in data.oppose_seat_list) {
                        addSeatChip(oppose, binding.itemTeamOppose)
                    }
                }
            } else if (data.team_up_status == 4) {
                val textView = TextView(binding.root.context)
                textView.setTextColor(Color.parseColor("#80FFFFFF"))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                textView.text = ResUtil.getString(R.string.text_avalon_game_timeout)
                binding.itemTeamPlayer.addView(textView)
            } else {
                val textView = TextView(binding.root.context)
                textView.setTextColor(Color.parseColor("#80FFFFFF"))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                textView.text = ResUtil.getString(R.string.text_avalon_game_abstain)
                binding.itemTeamPlayer.addView(textView)
            }
        }
    }

    /**
     * Builds a 16dp square chip with the seat number centred on the seat background; turning off
     * font padding keeps the digit visually centred in the small box.
     */
    private fun addSeatChip(seat: Int, parentView: QMUIFloatLayout) {
        val textView = TextView(binding.root.context)
        textView.width = DimenUtil.dp2px( 16f)
        textView.height = DimenUtil.dp2px( 16f)
        textView.includeFontPadding = false
        textView.text = seat.toString()
        textView.setTextColor(Color.parseColor("#C8D4FF"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        textView.gravity = Gravity.CENTER
        textView.background = ResUtil.getDrawable(R.drawable.bg_player_seat)
        parentView.addView(textView)
    }
}
