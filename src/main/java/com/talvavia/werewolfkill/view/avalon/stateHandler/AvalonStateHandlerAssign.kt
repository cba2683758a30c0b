/*
 * Handles the role-assignment phase. Entering plays a narrator clip. Showing opens the role dialog
 * with the time left, and only when the current user is seated. Exit does nothing.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.view.avalon.AvalonAudioPlayerInst
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

class AvalonStateHandlerAssign(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {
    override val state: AvalonGameState
        get() = AvalonGameState.StateAssign

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)
        AvalonAudioPlayerInst.playNarrator02()
    }

    override fun onShow(currentState: AvalonGameState) {
        val gameInfo = viewModel.gameInfoLiveData.value ?: return
        // This is the deadline times 1000 minus the server time. For example, 30 and 25000 give
        // 5000.
        val remainSeconds = (gameInfo.state_deadline * 1000L  - viewModel.getServerTime())
        if (viewModel.isSelfSitDown()) {
            viewModel.gameView?.findByClass(DialogUAHandler::class.java)?.showRoleDialog(remainSeconds)
        }
    }

    override fun onExit(currentState: AvalonGameState) {
    }
}
