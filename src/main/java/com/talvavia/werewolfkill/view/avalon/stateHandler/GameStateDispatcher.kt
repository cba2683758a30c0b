/*
 * Routes each game snapshot to the handler registered for its state value. dispatchGameState asks
 * the current handler's isSameState whether the snapshot repeats what it already handles. A repeat
 * resumes that handler with the time left. A change stops the previous handler and runs the new
 * one's start, enter, show and exit calls in that order. It then refreshes the assassination,
 * share and chat controls from the view model's game info, and records the state and start
 * timestamp for the next call. stop() and start() flip an active flag, so the view-model data is
 * cleared or restored once per change.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.bean.AvalonGameInfo
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.BottomUAHandlerAvalon

//游戏逻辑的调度器,按游戏状态分发给各阶段处理器
class GameStateDispatcher(private val viewModel: AvalonViewModel) {

    //是否正在进行某一轮游戏
    private var active = false

    //上一次处理的游戏的startTimestamp
    private var lastStartTimestamp: Long = 0

    //各游戏状态对应的处理器，以及上一次处理的游戏状态
    private val stateHandlers: HashMap<Int, AvalonStateHandler> = HashMap()
    /**
     * Starts as Unknown, which has no handler in the map, so the first dispatch has no previous
     * handler and skips onStop.
     */
    private var lastState = AvalonGameState.Unknown

    /**
     * One handler per state value; a state with no entry here gets a null handler, and every call
     * made on it is skipped.
     */
    init {
        stateHandlers[AvalonGameState.StateWaiting.stateValue] = AvalonStateHandlerWaiting(viewModel)
        stateHandlers[AvalonGameState.StateAssign.stateValue] = AvalonStateHandlerAssign(viewModel)
        stateHandlers[AvalonGameState.StateCaptainSelect.stateValue] = AvalonStateHandlerCaptainSelect(viewModel)
        stateHandlers[AvalonGameState.StateCaptainUnSelect.stateValue] = AvalonStateHandlerCaptainUnSelect(viewModel)
        stateHandlers[AvalonGameState.StatePlayerExpress.stateValue] = AvalonStateHandlerPlayerExpress(viewModel)
        stateHandlers[AvalonGameState.StateCaptionEnsure.stateValue] = AvalonStateHandlerCaptionEnsure(viewModel)
        stateHandlers[AvalonGameState.StatePlayerVote.stateValue] = AvalonStateHandlerPlayerVote(viewModel)
        stateHandlers[AvalonGameState.StatePlayerVoteResult.stateValue] = AvalonStateHandlerPlayerVoteResult(viewModel)
        stateHandlers[AvalonGameState.StateTaskVote.stateValue] = AvalonStateHandlerTaskVote(viewModel)
        stateHandlers[AvalonGameState.StateTaskVoteResult.stateValue] = AvalonStateHandlerTaskResult(viewModel)
        stateHandlers[AvalonGameState.StateGoddessInspect.stateValue] = AvalonStateHandlerGoddess(viewModel)
        stateHandlers[AvalonGameState.StateGoddessInspectResult.stateValue] = AvalonStateHandlerInspectResult(viewModel)
        stateHandlers[AvalonGameState.StateAssassinateExpress.stateValue] = AvalonStateHandlerAssassinateExpress(viewModel)
        stateHandlers[AvalonGameState.StateAssassinateSelect.stateValue] = AvalonStateHandlerAssassinateSelect(viewModel)
        stateHandlers[AvalonGameState.StateAssassinateResult.stateValue] = AvalonStateHandlerAssassinateResult(viewModel)
    }

    //取消阶段处理器
    private fun resetState() {
        // Zeroing the timestamp makes the next snapshot with a non-zero start timestamp count as a
        // new round and reactivate.
        active = false
        lastStartTimestamp = 0
        stateHandlers.values.forEach {
            it.reset()
        }
        viewModel.clearGameInfo()
        viewModel.clearLocalTags()
        viewModel.gameView?.showLoading()
    }

    private fun activateState() {
        active = true
        viewModel.restoreLocalTags()
        viewModel.gameView?.dismiss()
    }

    //终止当前游戏，清空游戏相关信息
    fun stop() {
        // Guarded so that repeated stop calls clear the view model and show loading only once per
        // active period.
        if (active) {
            resetState()
        }
    }

    fun start() {
        if (!active) {
            activateState()
        }
    }

    fun dispatchGameState(gameInfo: AvalonGameInfo) {
        val currentState = AvalonGameState.fromStateValue(gameInfo.gameStatus)
        val currentStateHandler = stateHandlers[currentState.stateValue]
        val lastStateHandler = stateHandlers[lastState.stateValue]
        val startTime = gameInfo.start_timestamp

        // A null handler gives false here, so an unregistered state always takes the state-change
        // branch.
        val isSameState = currentStateHandler?.isSameState(currentState, gameInfo.start_timestamp) == true

        WSLogUtil.logInfoTagged(
            "GameStateDispatcher",
            "handlerGameSate! lastState: ${lastState.stateValue}, currentState: ${gameInfo.gameStatus}, startTime: $startTime, lastStartTime: $lastStartTimestamp, isSampleState: $isSameState"
        )

        // A new start timestamp marks a new round, but start() does nothing while already active,
        // so tags are restored only after a stop.
        if (startTime != lastStartTimestamp) {
            start()
        }

        //恢复状态
        if (isSameState) {
            // state_deadline is scaled by 1000 to match the server time in milliseconds: a
            // deadline of 1000 with a server time of 995000 gives 5000 ms. A deadline in the past
            // gives a negative value, which is passed on unchanged.
            val timeRemain = gameInfo.state_deadline * 1000 - viewModel.getServerTime()
            currentStateHandler?.setRemainingMillis(timeRemain)
            currentStateHandler?.onRestore()
        } else {
            // The old handler is stopped before the new one starts, and both receive the same last
            // and current state pair.
            lastStateHandler?.onStop(lastState, currentState)
            currentStateHandler?.onStart(lastState, currentState)
            currentStateHandler?.onEnter(currentState)
            currentStateHandler?.onShow(currentState)
            currentStateHandler?.onExit(currentState)
        }


        // Reads the live data rather than the gameInfo argument, so nothing below runs until the
        // view model holds a value.
        val abLogicData = viewModel.gameInfoLiveData.value

        if (abLogicData != null) {
            val bottomUAHandlerAvalon = viewModel.gameView?.findByClass(BottomUAHandlerAvalon::class.java)
            val assassinateInfo = abLogicData.assassinateInfo
            // With no assassination, or a finished one, only the tips are updated; a running one
            // shows a countdown to its deadline.
            if (assassinateInfo == null || assassinateInfo.finish) {
                bottomUAHandlerAvalon?.updateAssassinateTips()
            } else { // 刺杀正在进行中
                //更新刺杀相关部分
                viewModel.showAssassinateCountdown(assassinateInfo.deadline)
            }

            //更新分享按钮状态
            if (viewModel.isSelfSitDown()) {
                bottomUAHandlerAvalon?.hideShareButton()
            } else {
                bottomUAHandlerAvalon?.showShareButton()
            }
            bottomUAHandlerAvalon?.updateChatButtons()
        }

        // Recorded after all handling, so the next call compares against this snapshot even when
        // no handler was found.
        lastStartTimestamp = startTime
        lastState = currentState
    }
}
