/*
 * Handles the phase after a proposed team is rejected. onEnter saves the captain uid and deadline
 * and plays a narrator clip. isSameState is true only if the base check passes and both saved
 * values still match. onShow wraps the result's rejection reason in a TeamUpResultInfo and shows
 * it with the time left. The dialog is skipped when there is no result info.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.view.avalon.AvalonAudioPlayerInst
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.bean.TeamUpResultInfo
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

/**
 *提队未通过阶段
 */
class AvalonStateHandlerCaptainUnSelect(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {
    private var lastCaptainUid = 0L
    private var lastStateDeadline = 0L

    override fun reset() {
        super.reset()
        lastCaptainUid = 0L
        lastStateDeadline = 0L
    }

    override val state: AvalonGameState
        get() = AvalonGameState.StateCaptainUnSelect

    override fun isSameState(newState: AvalonGameState, timestamp: Long): Boolean {
        val curCaptainUid = viewModel.gameInfoLiveData.value?.getTeamCaptionUid()?:0
        val curStateDeadline = viewModel.gameInfoLiveData.value?.state_deadline
        val superState = super.isSameState(newState, timestamp)

        // Unlike the other handlers, a missing deadline makes this false instead of comparing 0
        // with 0.
        return superState && curCaptainUid == lastCaptainUid && curStateDeadline != null && curStateDeadline == lastStateDeadline
    }

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)
        lastCaptainUid = viewModel.gameInfoLiveData.value?.getTeamCaptionUid()?:0L
        lastStateDeadline = viewModel.gameInfoLiveData.value?.state_deadline?:0L
        AvalonAudioPlayerInst.playNarrator04()
    }

    override fun onShow(currentState: AvalonGameState) {
        val gameInfo = viewModel.gameInfoLiveData.value ?: return
        // This is the deadline times 1000 minus the server time. For example, 50 and 48000 give
        // 2000.
        val remainSeconds = gameInfo.state_deadline*1000L  - viewModel.getServerTime()
        gameInfo.resultInfo?.let {
            var  unSelectReason = TeamUpResultInfo(it.team_un_select_reason)

            viewModel.gameView?.findByClass(DialogUAHandler::class.java)?.showTeamUpResultDialog(unSelectReason,remainSeconds)

        }
    }

    override fun onExit(currentState: AvalonGameState) {
    }
}
