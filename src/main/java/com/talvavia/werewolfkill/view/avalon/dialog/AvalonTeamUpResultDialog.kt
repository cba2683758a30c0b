/*
 * Shows the outcome of a team vote as a state icon, a state label and a tips text, followed by a
 * countdown of durationMs. onCreate binds the layout and calls updateResultViews, which fills the
 * views from teamUpResult and then starts the timer. onTick counts that timer down in
 * tvTeamUpTime. timeMs is set only inside updateResultViews, right before startTimer.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.os.Bundle
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseWithTimerDialog
import com.talvavia.werewolfkill.databinding.AvalonTeamupResultDialogBinding
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.bean.TeamUpResultInfo

class AvalonTeamUpResultDialog(
    private val activity: AvalonRoomActivity,
    private val teamUpResult: TeamUpResultInfo,
    private val durationMs: Long
) : BaseWithTimerDialog(activity) {

    /**
     * Remaining ms, set from durationMs just before startTimer and lowered by each tick until it
     * clamps at 0.
     */
    private var timeMs = 0L
    private lateinit var binding: AvalonTeamupResultDialogBinding

    override fun onTick(millis: Long) {
        // After the tick that reaches zero shows 0s, the following tick stops the timer; the
        // dialog itself is not dismissed here.
        if (timeMs <= 0) {
            stopTimer()
            return
        }
        timeMs -= millis
        if (timeMs <= 0) {
            timeMs = 0
        }
        binding.tvTeamUpTime.setText("${timeMs / 1000}s")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(AvalonTeamupResultDialogBinding::class.java)
        setContentView(binding.root)
        updateResultViews()
    }

    override fun getDimAmount(): Float = 0f

    private fun updateResultViews() {
        // Reason codes 1 and 2 each show the fail icon and their own tip, and skip the seat lists;
        // any other value goes on to the vote outcome below.
        if (teamUpResult.team_un_select_reason == 1) {
            binding.teamUpStateIcon.setImageResource(R.mipmap.avalon_match_fail)
            binding.tvTeamUpState.setText(ResUtil.getString(R.string.avalon_team_contract_fail))
            binding.tvTeamUpResultTips.setText(ResUtil.getString(R.string.avalon_team_insufficient_player))
        } else if (teamUpResult.team_un_select_reason == 2) {
            binding.teamUpStateIcon.setImageResource(R.mipmap.avalon_match_fail)
            binding.tvTeamUpState.setText(ResUtil.getString(R.string.avalon_team_contract_fail))
            binding.tvTeamUpResultTips.setText(ResUtil.getString(R.string.avalon_team_not_exist))
        } else {
            // is_suc is checked first, so a result flagged as both success and force turn shows
            // success.
            if (teamUpResult.is_suc) {
                binding.teamUpStateIcon.setImageResource(R.mipmap.avalon_match_suc)
                binding.tvTeamUpState.setText(ResUtil.getString(R.string.avalon_team_contract_success))
            } else if (teamUpResult.is_force_turn) {
                binding.teamUpStateIcon.setImageResource(R.mipmap.avalon_match_force_turn)
                binding.tvTeamUpState.setText(ResUtil.getString(R.string.avalon_team_force_turn))
            } else {
                binding.teamUpStateIcon.setImageResource(R.mipmap.avalon_match_fail)
                binding.tvTeamUpState.setText(ResUtil.getString(R.string.avalon_team_contract_fail))
            }
            // Each present section is prefixed with a newline, and substring(1) later drops the
            // first one. For example, agree [1, 3] and oppose [2] build a newline, the agree line,
            // a newline and the oppose line, which shows as two lines.
            val sb = StringBuilder()
            val hasAgree = teamUpResult.agree_seat_list.isNotEmpty()
            // In each joined list, null seat entries are printed as 0 and entries are separated by
            // 、.
            if (hasAgree) {
                sb.append("\n")
                    .append(ResUtil.getFormattedString(R.string.avalon_team_agree_fmt,
                        CollectionUtil.joinMappedWith(teamUpResult.agree_seat_list,
                            "、"
                        ) { input -> (input ?: 0).toString() }))
            }
            if (teamUpResult.oppose_seat_list.isNotEmpty()) {
                sb.append("\n")
                    .append(ResUtil.getFormattedString(R.string.avalon_team_oppose_fmt,
                        CollectionUtil.joinMappedWith(teamUpResult.oppose_seat_list,
                            "、"
                        ) { seat -> (seat ?: 0).toString() }))
            }
            if (teamUpResult.timeout_seat_list.isNotEmpty()) {
                sb.append("\n")
                    .append(ResUtil.getFormattedString(R.string.avalon_team_timeout_fmt,
                        CollectionUtil.joinMappedWith(teamUpResult.timeout_seat_list,
                            "、"
                        ) { seat -> (seat ?: 0).toString() }))
            }
            // When all three lists are empty, tvTeamUpResultTips keeps whatever text the layout
            // gave it.
            if (sb.length > 0) {
                binding.tvTeamUpResultTips.setText(sb.substring(1))
            }
        }
        // This runs for every branch, so the countdown also starts for the reason-code results.
        binding.tvTeamUpTime.setText("${durationMs / 1000}s")
        timeMs = durationMs
        startTimer()
    }

}
