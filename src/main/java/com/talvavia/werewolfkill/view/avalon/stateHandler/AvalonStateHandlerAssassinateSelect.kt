/*
 * Drives the assassination phase of the game view. On entry it hides the assassinate button. On
 * show it opens a choose-user dialog in assassinate mode with a limit of one target and an empty
 * starting list, but only for the player whose seat holds the Assassin role. Exit does nothing.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonCheckUserDialog
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.avalon.uahandler.AssassinateUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

/**
 *刺杀梅林阶段
 */
class AvalonStateHandlerAssassinateSelect(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {
    override val state: AvalonGameState
        get() = AvalonGameState.StateAssassinateSelect

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)
        viewModel.gameView?.findByClass(AssassinateUAHandlerAvalon::class.java)?.hideAssassinateButton()
    }

    override fun onShow(currentState: AvalonGameState) {
        val gameInfo = viewModel.gameInfoLiveData.value ?: return
        // The deadline is scaled by 1000 before the server time is subtracted. For example,
        // deadline 100 and server time 95000 give 5000. Once the deadline has passed, the value is
        // negative.
        val remainSeconds = gameInfo.state_deadline * 1000 - viewModel.getServerTime()
        val selfSeatPlayer = gameInfo.playerList.firstOrNull { UserInfoProvider.getInstance().isCurrentUser(it.uid) }
        // If the current user has no seat, selfSeatPlayer is null, the comparison fails and no
        // dialog opens.
        if (selfSeatPlayer?.role == AvalonRole.Assassin.roleValue) {
            viewModel.gameView?.findByClass(DialogUAHandler::class.java)?.showChooseUserDialog(AvalonCheckUserDialog.modeAssassinate, 1, remainSeconds, mutableListOf())
        }
    }

    override fun onExit(currentState: AvalonGameState) {
    }
}
