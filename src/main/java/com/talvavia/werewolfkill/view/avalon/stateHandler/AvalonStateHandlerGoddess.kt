/*
 * Handles the goddess inspection phase. Entry saves the deadline and plays a narrator clip.
 * isSameState also requires that deadline to be unchanged. onShow opens the inspect dialog for the
 * goddess only, and reset zeroes the saved deadline.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.avalon.AvalonAudioPlayerInst
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

/**
 * 女神检查阶段
 */
class AvalonStateHandlerGoddess(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {
    private var lastStateDeadline = 0L

    override fun reset() {
        super.reset()
        lastStateDeadline = 0L
    }

    override val state: AvalonGameState
        get() = AvalonGameState.StateGoddessInspect

    override fun isSameState(newState: AvalonGameState, timestamp: Long): Boolean {
        // A missing game info becomes 0, which matches a reset lastStateDeadline.
        val curStateDeadline = viewModel.gameInfoLiveData.value?.state_deadline?:0
        val superState = super.isSameState(newState, timestamp)

        return superState && curStateDeadline == lastStateDeadline
    }

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)
        lastStateDeadline = viewModel.gameInfoLiveData.value?.state_deadline?:0L
        AvalonAudioPlayerInst.playNarrator08()
    }

    override fun onShow(currentState: AvalonGameState) {
        val gameInfo = viewModel.gameInfoLiveData.value ?: return
        if (gameInfo.isGoddess(UserInfoProvider.getInstance().uid)) {
            // This passes the raw state_deadline, not a time left computed from the server time as
            // the assassinate and assign handlers do.
            viewModel.gameView?.findByClass(DialogUAHandler::class.java)?.showGoddessInspectDialog(gameInfo.state_deadline)
        }
    }

    override fun onExit(currentState: AvalonGameState) {
    }
}
