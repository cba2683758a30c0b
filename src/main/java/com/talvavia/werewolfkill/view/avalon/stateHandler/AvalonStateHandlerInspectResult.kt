/*
 * Handles the phase that shows the goddess inspection result. Entry saves the deadline, and
 * isSameState also requires it to be unchanged. onShow hands the inspect info from the result to
 * the dialog. No sound plays, and reset zeroes the saved deadline.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

/**
* 女神查验结果阶段
* */
class AvalonStateHandlerInspectResult(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {
    private var lastStateDeadline = 0L

    override fun reset() {
        super.reset()
        lastStateDeadline = 0L
    }

    override val state: AvalonGameState
        get() = AvalonGameState.StateGoddessInspectResult

    override fun isSameState(newState: AvalonGameState, timestamp: Long): Boolean {
        val curStateDeadline = viewModel.gameInfoLiveData.value?.state_deadline?:0
        val superState = super.isSameState(newState, timestamp)

        return superState && curStateDeadline == lastStateDeadline
    }

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)
        // The deadline is saved after the base entry step, and is 0 when there is no game info
        // yet.
        lastStateDeadline = viewModel.gameInfoLiveData.value?.state_deadline?:0L
    }

    override fun onShow(currentState: AvalonGameState) {
        val gameInfo = viewModel.gameInfoLiveData.value ?: return
        // The dialog opens only when both resultInfo and its goddess_inspect_info are non-null;
        // otherwise onShow does nothing.
        gameInfo.resultInfo?.goddess_inspect_info?.let {
            viewModel.gameView?.findByClass(DialogUAHandler::class.java)?.showGoddessInspectResult(it)
        }
    }

    override fun onExit(currentState: AvalonGameState) {
    }
}
