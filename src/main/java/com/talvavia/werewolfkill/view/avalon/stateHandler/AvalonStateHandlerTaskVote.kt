/*
 * Handles the task-vote phase. It treats the phase as unchanged while the state deadline equals
 * the one recorded in onEnter. onShow opens the task-choose dialog with the remaining time, but
 * only when vote_result is 0 or absent and the game info reports that the local user can do the
 * task.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

/**
 * 玩家投任务状态
 */
class AvalonStateHandlerTaskVote(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {

    /**
     * The deadline recorded on entry; it is 0 after reset.
     */
    private var lastDeadline:Long=0

    override val state: AvalonGameState
        get() = AvalonGameState.StateTaskVote

    override fun isSameState(newState: AvalonGameState, lastStateDeadline: Long): Boolean {
        val isSameDeadline = (viewModel.gameInfoLiveData.value?.state_deadline ?: 0L)==lastDeadline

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
            val voteResultInfo = avalonGameInfo.voteInfo
            // Any non-zero vote_result stops here before the eligibility check.
            if ((voteResultInfo?.vote_result ?: 0) != 0) {
                return
            }
            val userId = UserInfoProvider.getInstance().uid
            // Eligibility is decided by the game info for the local uid. Other users see no
            // dialog.
            if (avalonGameInfo.canDoTask(userId)) {
                // The deadline in seconds is scaled by 1000 before subtracting server time. A past
                // deadline yields a negative value.
                val leftTime = avalonGameInfo.state_deadline * 1000 - viewModel.getServerTime()
                val dialogUAHandler = viewModel.gameView?.findByClass(DialogUAHandler::class.java)
                dialogUAHandler?.showTaskChooseDialog(leftTime)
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
