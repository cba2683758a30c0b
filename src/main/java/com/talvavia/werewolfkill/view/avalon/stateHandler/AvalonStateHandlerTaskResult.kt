/*
 * Handles the task-result phase. It treats the phase as unchanged while the state deadline equals
 * the one recorded in onEnter. onShow opens the task result dialog and plays the success or
 * failure narration according to is_suc. Nothing happens when game info, result info or task_info
 * is missing.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.view.avalon.AvalonAudioPlayerInst
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

/**
 * 任务结果状态
 */
class AvalonStateHandlerTaskResult(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {

    /**
     * The deadline recorded on entry; it is 0 after reset.
     */
    private var lastDeadline:Long=0

    override val state: AvalonGameState
        get() = AvalonGameState.StateTaskVoteResult

    override fun isSameState(newState: AvalonGameState, lastStateDeadline: Long): Boolean {
        // Missing game info compares as 0, matching only a reset or zero deadline.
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
            val dialogUAHandler = viewModel.gameView?.findByClass(DialogUAHandler::class.java)
            val resultInfo = avalonGameInfo.resultInfo
            val taskResultInfo = resultInfo?.task_info
            // The narration also plays only when task_info exists. It does not depend on whether
            // the dialog handler was found.
            if (taskResultInfo != null) {
                dialogUAHandler?.showTaskResultDialog(taskResultInfo)
                if (taskResultInfo.is_suc) {
                    AvalonAudioPlayerInst.playNarratorSuccess()
                } else {
                    AvalonAudioPlayerInst.playNarratorFailure()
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
