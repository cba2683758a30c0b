/*
 * Handles the captain's team-selection phase. onEnter records the current captain uid and state
 * deadline, and plays a narrator clip. isSameState compares against those saved values, so a
 * changed captain or deadline is not reported as the same state even when the state enum matches.
 * onShow opens the selection dialog for the captain only, with a limit taken from the team size
 * for this player count and turn. reset clears the saved values back to zero.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.avalon.AvalonAudioPlayerInst
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonConfig
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler
import com.talvavia.werewolfkill.view.avalon.uahandler.SeatUAHandlerAvalon

class AvalonStateHandlerCaptainSelect(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {
    private var lastCaptainUid = 0L
    private var lastStateDeadline = 0L

    override fun reset() {
        super.reset()
        lastCaptainUid = 0L
        lastStateDeadline = 0L
    }

    override val state: AvalonGameState
        get() = AvalonGameState.StateCaptainSelect

    override fun isSameState(newState: AvalonGameState, timestamp: Long): Boolean {
        // A missing game info becomes 0 here, which matches the zeroed values left by reset.
        val curCaptainUid = viewModel.gameInfoLiveData.value?.getTeamCaptionUid()?:0
        val curStateDeadline = viewModel.gameInfoLiveData.value?.state_deadline ?:0
        val superState = super.isSameState(newState, timestamp)

        return superState && curCaptainUid == lastCaptainUid && curStateDeadline == lastStateDeadline
    }

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)
        lastCaptainUid = viewModel.gameInfoLiveData.value?.getTeamCaptionUid() ?:0
        lastStateDeadline = viewModel.gameInfoLiveData.value?.state_deadline ?:0
        AvalonAudioPlayerInst.playNarrator03()
    }

    override fun onShow(currentState: AvalonGameState) {
        val seatHandler = viewModel.gameView?.findByClass(SeatUAHandlerAvalon::class.java)
        val dialogHandler = viewModel.gameView?.findByClass(DialogUAHandler::class.java)

        val gameInfo = viewModel.gameInfoLiveData.value ?: return
        // The seat handler is stopped before the captain check, so it stops for every viewer, not
        // only the captain.
        seatHandler?.onStop()
        if (gameInfo.isTeamCaption(UserInfoProvider.getInstance().uid)) {
            val maxSelectCount = AvalonConfig.getTeamSize(gameInfo.playerList.size, gameInfo.turn)
            // This passes the raw state_deadline rather than a time left computed from the server
            // time.
            dialogHandler?.showCaptainSelectDialog(gameInfo.state_deadline, gameInfo.turn, maxSelectCount)
        }
    }

    override fun onExit(currentState: AvalonGameState) {
    }
}
