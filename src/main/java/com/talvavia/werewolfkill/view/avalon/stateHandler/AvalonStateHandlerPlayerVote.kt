/*
 * Handles the team-vote phase. The phase counts as unchanged only while the state deadline equals
 * the one recorded in onEnter. onShow opens the team-choose dialog for a seated player, but only
 * while vote_result is 0 or absent. The dialog lists the proposed team's uids, the remaining time
 * and the turn.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

/**
 * 玩家投票选队状态
 */
class AvalonStateHandlerPlayerVote(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {

    /**
     * The deadline recorded on entry; it is 0 after reset.
     */
    private var lastDeadline:Long=0

    override val state: AvalonGameState
        get() = AvalonGameState.StatePlayerVote

    override fun isSameState(newState: AvalonGameState, lastStateDeadline: Long): Boolean {
        // Missing game info compares as 0, so it matches only a reset or zero deadline.
        val isSameDeadline = (viewModel.gameInfoLiveData.value?.state_deadline ?: 0L)==lastDeadline

        return super.isSameState(newState, lastStateDeadline)
                &&  isSameDeadline
    }

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)
        lastDeadline=viewModel.gameInfoLiveData.value?.state_deadline?:0
    }

    override fun onShow(currentState: AvalonGameState) {
        if (!viewModel.isSelfSitDown()){
            return
        }
        val avalonGameInfo = viewModel.gameInfoLiveData.value
        if ((avalonGameInfo?.voteInfo?.vote_result ?: 0) != 0) {
            return
        }

        val teamUpInfo = avalonGameInfo?.teamUpInfo
        if (avalonGameInfo != null && teamUpInfo != null) {
            // The deadline is multiplied by 1000 before subtracting server time. For example, a
            // deadline of 1000 and a server time of 990000 leave 10000. A passed deadline gives a
            // negative value.
            val leftTime = avalonGameInfo.state_deadline * 1000 - viewModel.getServerTime()
            val avalonTeamPlayerList = teamUpInfo.player_list
            // Collects the uids in the same order as player_list.
            val selectedUidList = ArrayList<Long>(avalonTeamPlayerList.size)
            for (player in avalonTeamPlayerList) {
                selectedUidList.add(player.uid)
            }
            val dialogUAHandler = viewModel.gameView?.findByClass(DialogUAHandler::class.java)
            dialogUAHandler?.showTeamChooseDialog(leftTime, selectedUidList, teamUpInfo.turn)
        }
    }


    override fun onExit(currentState: AvalonGameState) {
    }

    override fun reset() {
        super.reset()
        lastDeadline=0
    }
}
