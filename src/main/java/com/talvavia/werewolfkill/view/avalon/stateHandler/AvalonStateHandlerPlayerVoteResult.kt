/*
 * Handles the team-vote result phase. It treats the phase as unchanged while the state deadline
 * equals the one recorded in onEnter. onShow opens the team-up result dialog with the remaining
 * time and plays one of three narrations chosen from the result flags. Nothing is shown when the
 * result info or its team_up_info is missing.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.view.avalon.AvalonAudioPlayerInst
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

/**
 * 投票选队结果状态
 */
class AvalonStateHandlerPlayerVoteResult(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {

    /**
     * The deadline recorded on entry; it is 0 after reset.
     */
    private var lastDeadline:Long=0

    override val state: AvalonGameState
        get() = AvalonGameState.StatePlayerVoteResult

    override fun isSameState(newState: AvalonGameState, lastStateDeadline: Long): Boolean {
        // There is no 0 fallback here, so missing game info compares null with lastDeadline. That
        // is false, and the phase counts as changed.
        val isSameDeadline = viewModel.gameInfoLiveData.value?.state_deadline==lastDeadline

        return super.isSameState(newState, lastStateDeadline)
                && isSameDeadline
    }

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)
        lastDeadline=viewModel.gameInfoLiveData.value?.state_deadline?:0
    }


    override fun onShow(currentState: AvalonGameState) {
        val avalonGameInfo = viewModel.gameInfoLiveData.value
        if (avalonGameInfo != null) {
            // The deadline is scaled by 1000 before subtracting server time. For example, a
            // deadline of 500 and a server time of 498000 leave 2000.
            val leftTime = avalonGameInfo.state_deadline * 1000 - viewModel.getServerTime()
            val teamUpResultInfo = avalonGameInfo.resultInfo
            val teamUpResultBean = teamUpResultInfo?.team_up_info
            if (teamUpResultBean != null) {
                val dialogUAHandler = viewModel.gameView?.findByClass(DialogUAHandler::class.java)
                dialogUAHandler?.showTeamUpResultDialog(teamUpResultBean, leftTime)
                // is_suc is checked first, so it wins even when is_force_turn is also true. The
                // third narration plays only when both are false.
                if (teamUpResultBean.is_suc) {
                    AvalonAudioPlayerInst.playNarrator05()
                } else if (teamUpResultBean.is_force_turn) {
                    AvalonAudioPlayerInst.playNarrator07()
                } else {
                    AvalonAudioPlayerInst.playNarrator06()
                }
            }
        }
    }

    override fun onExit(currentState: AvalonGameState) {
    }

    override fun reset() {
        super.reset()
        lastDeadline=0
    }
}
