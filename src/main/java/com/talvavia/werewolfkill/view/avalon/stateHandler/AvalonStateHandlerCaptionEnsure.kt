/*
 * Handles the team-confirmation phase for the captain. Like the other captain phases, it saves the
 * captain uid and deadline on entry, and isSameState holds only if both are unchanged; reset
 * zeroes them. onShow, for the captain only, collects the uids of players carrying the Player tag.
 * It passes them, the time left and the turn to the confirm dialog. No sound plays here and exit
 * does nothing.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonTag
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

class AvalonStateHandlerCaptionEnsure(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {
    private var lastCaptainUid = 0L
    private var lastStateDeadline = 0L

    override fun reset() {
        super.reset()
        lastCaptainUid = 0L
        lastStateDeadline = 0L
    }

    override val state: AvalonGameState
        get() = AvalonGameState.StateCaptionEnsure

    override fun isSameState(newState: AvalonGameState, timestamp: Long): Boolean {
        val curCaptainUid = viewModel.gameInfoLiveData.value?.getTeamCaptionUid()?:0
        // A missing game info becomes 0, which matches the zeroed values left by reset.
        val curStateDeadline = viewModel.gameInfoLiveData.value?.state_deadline?:0
        val superState = super.isSameState(newState, timestamp)

        return superState && curCaptainUid == lastCaptainUid && curStateDeadline == lastStateDeadline
    }

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)
        lastCaptainUid = viewModel.gameInfoLiveData.value?.getTeamCaptionUid()?:0L
        lastStateDeadline = viewModel.gameInfoLiveData.value?.state_deadline?:0L
    }

    override fun onShow(currentState: AvalonGameState) {
        val gameInfo = viewModel.gameInfoLiveData.value ?: return
        val remainSeconds = gameInfo.state_deadline * 1000 - viewModel.getServerTime()
        if (gameInfo.isTeamCaption(UserInfoProvider.getInstance().uid)) {
            // The uids keep playerList order. Untagged players are dropped, so an empty list is
            // passed if nobody carries the tag.
            val selectedUidList = gameInfo.playerList.filter { it.tags.contains(AvalonTag.Player.tagValue) }.map {
                it.uid
            }
            viewModel.gameView?.findByClass(DialogUAHandler::class.java)?.showTeamConfirmDialog(remainSeconds, selectedUidList, gameInfo.turn)
        }
    }

    override fun onExit(currentState: AvalonGameState) {
    }
}
