/*
 * Drives the Avalon game screen for one game state per subclass. Each subclass names its state and
 * supplies the onShow and onExit hooks. onEnter closes dialogs, stops the assassinate and seat
 * helpers, rebuilds the bottom bar, writes the center title and starts a one-second countdown from
 * the server deadline. onStart stores the state's start_timestamp, which isSameState compares
 * against, and reset clears it and stops the timer. The timer counts down remainingMillis, which
 * setRemainingMillis can also overwrite, and stops itself once the game info reports another state
 * or the time reaches zero.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import android.view.View
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.bean.AvalonGameInfo
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.avalon.uahandler.AssassinateUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.BottomUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.CenterUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler
import com.talvavia.werewolfkill.view.avalon.uahandler.SeatUAHandlerAvalon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Every UI lookup goes through viewModel.gameView with safe calls, so each UI step is skipped
 * while no game view is attached.
 */
abstract class AvalonStateHandler(
    val viewModel: AvalonViewModel
) {

    abstract val state: AvalonGameState

    /**
     * The running countdown subscription; it is replaced by startTimer and disposed by stopTimer
     * or together with the view's disposables.
     */
    private var timer: Disposable? = null
    /**
     * Milliseconds left in the current state, set in onEnter or setRemainingMillis and lowered by
     * 1000 on each timer tick.
     */
    private var remainingMillis = 0L
    /**
     * Server start_timestamp captured in onStart; it is 0 before onStart and after reset.
     */
    private var startTimestamp = 0L

    /**
     * Picks the center status text for the current state; states tied to one player prefix that
     * player's seat number plus "号", and seat falls back to 0 when the player can't be found.
     */
    private fun updateCenterTitle() {
        val avalonViewVM: AvalonViewModel = viewModel

        val centerUAHandler = avalonViewVM.gameView?.findByClass(
            CenterUAHandlerAvalon::class.java
        )

        when (state) {
            AvalonGameState.StatePlayerExpress,
            AvalonGameState.StateAssassinateExpress -> {
                // If there is no speakInfo, the title is left unchanged for the speaking states.
                avalonViewVM.gameInfoLiveData.getValue()?.speakInfo?.let { speaker ->
                    val seat = avalonViewVM.gameInfoLiveData
                        .getValue()
                        ?.findPlayerByUid(speaker.uid)?.seat ?: 0
                    // The last speaker in the assassinate express state gets the assassinate text,
                    // and the last speaker in the player express state gets the last-express tip.
                    // Any other speaker gets the express title formatted with the seat, for
                    // example seat 3 gives avalon_express_title filled with 3.
                    if (speaker.is_last) {
                        // 最后一个玩家
                        if (state == AvalonGameState.StateAssassinateExpress) {
                            centerUAHandler?.setStatusText(
                                "${seat}号${
                                    ResUtil.getString(
                                        R.string.avalon_assassinate
                                    )
                                }"
                            )
                        } else {
                            centerUAHandler?.setStatusText(
                                "${seat}号${
                                    ResUtil.getString(
                                        R.string.avalon_last_express_tips
                                    )
                                }"
                            )
                        }

                    } else {
                        centerUAHandler?.setStatusText(
                            ResUtil.getFormattedString(R.string.avalon_express_title, seat)
                        )
                    }
                }
            }
            AvalonGameState.StateCaptainSelect,
            AvalonGameState.StateCaptainUnSelect,
            AvalonGameState.StateCaptionEnsure -> {
                // The captain uid defaults to 0L when game info is missing; the seat then comes
                // from whatever findPlayerByUid returns, or 0.
                val captionUid = avalonViewVM.gameInfoLiveData.getValue()?.getTeamCaptionUid() ?:0L
                val seat = avalonViewVM.gameInfoLiveData.getValue()?.findPlayerByUid(captionUid)?.seat ?:0
                centerUAHandler?.setStatusText(
                    "${seat}号${state.title}"
                )
            }
            AvalonGameState.StateGoddessInspect, AvalonGameState.StateGoddessInspectResult -> {
                val goddessUid = avalonViewVM.gameInfoLiveData.getValue()?.getGoddessUid() ?: 0L
                val seat = avalonViewVM.gameInfoLiveData.getValue()?.findPlayerByUid(goddessUid)?.seat ?: 0
                centerUAHandler?.setStatusText(
                    "${seat}号${state.title}"
                )
            }
            AvalonGameState.StateAssassinateSelect -> {
                val assassinationUid = avalonViewVM.gameInfoLiveData.getValue()?.getAssassinationUid() ?: 0L
                val seat = avalonViewVM.gameInfoLiveData.getValue()?.findPlayerByUid(assassinationUid)?.seat ?: 0
                centerUAHandler?.setStatusText(
                    "${seat}号${state.title}"
                )
            }
            else -> {
                // States without a player prefix show only their own title.
                centerUAHandler?.setStatusText(
                    state.title

                )
            }
        }

    }

    /**
     * Hides the pre-game and speaking controls, and shows the gift button and the role card. The
     * card is the player's own role when they are seated and the Unknown card otherwise.
     */
    private fun setupBottomBar(avalonUiAssistantHandlerV2: BottomUAHandlerAvalon) {
        val avalonViewVM: AvalonViewModel = viewModel

        val binding = avalonUiAssistantHandlerV2.getBottomBinding()
        // 关闭准备的按钮和提示
        binding.btnStartGame.setVisibility(View.GONE)
        binding.tipsStartGame.setVisibility(View.GONE)
        binding.tipsGameReady.setVisibility(View.GONE)

        binding.btnRecord.setVisibility(View.GONE)

        binding.btnAddSpeakTime.setVisibility(View.GONE)
        binding.btnPassSpeak.setVisibility(View.GONE)
        // 关闭发言提示
        binding.tipsTurnSpeak.setVisibility(View.GONE)
        // 打开所有准备好后才出现的按钮
        binding.imgSendGift.setVisibility(View.VISIBLE)

        binding.ivRole.setVisibility(View.VISIBLE)

        if (avalonViewVM.isSelfSitDown()) {
            // The role value is 0 when the player entry or its role is missing.
            val role = AvalonRole.fromRoleValue(
                avalonViewVM.gameInfoLiveData.getValue()?.findPlayerByUid(UserInfoProvider.getInstance().uid)?.role
                    ?: 0
            )
            binding.ivRole.setImageResource(role.roleCardRes)
        } else {
            binding.ivRole.setImageResource(
                AvalonRole.Unknown.roleCardRes
            )
        }
        avalonUiAssistantHandlerV2.updateTaskRecords()
        // The mic is only ever enabled here, never disabled. The mic icon and open-mic tips are
        // hidden for everyone, and speaking subclasses show them again for the current speaker.
        if (avalonViewVM.isVoiceActive()) {
            // 开启麦克风
            avalonUiAssistantHandlerV2.setMicEnabled(true)
        }
        binding.imgMic.setVisibility(View.GONE)
        avalonUiAssistantHandlerV2.hideOpenMicTips()
    }

    /**
     * Matches only the same state with the same start_timestamp. After reset() only timestamp == 0
     * matches.
     */
    open fun isSameState(newState: AvalonGameState, timestamp: Long): Boolean {
        return timestamp == startTimestamp && newState == state
    }

    open fun reset() {
        // Once cleared, only a timestamp of 0 matches in isSameState, so the next state update is
        // handled as new.
        startTimestamp = 0L
        stopTimer()
    }

    open fun onEnter(currentState: AvalonGameState) {
        // state_deadline is in seconds and server time in milliseconds. For example, a deadline of
        // 1000 s with server time 990500 ms gives 9500 ms. With no deadline the value is negative,
        // and the first tick stops the timer.
        remainingMillis =
            (viewModel.gameInfoLiveData.getValue()?.state_deadline
                ?: 0L) * 1000 - viewModel.getServerTime()
        //关闭所有弹窗
        viewModel.gameView?.findByClass(DialogUAHandler::class.java)?.dismissAllDialogs()
        //  隐藏刺杀按钮
        viewModel.gameView?.findByClass(AssassinateUAHandlerAvalon::class.java)?.onStop()

        val bottomUAHandler = viewModel.gameView?.findByClass(BottomUAHandlerAvalon::class.java)

        val seatUAHandlerV2 = viewModel.gameView?.findByClass(SeatUAHandlerAvalon::class.java)


        bottomUAHandler?.let{
            setupBottomBar(it)
        }


        seatUAHandlerV2?.onStop()

        // Title and countdown are drawn at once, so the screen doesn't wait a second for the first
        // tick.
        updateCenterTitle()
        //更新倒计时
        updateCountdown(this.remainingMillis)

        // 开启计时
        startTimer()
    }

    open fun onStart(oldState: AvalonGameState, currentState: AvalonGameState) {
        WSLogUtil.recordLog(
            "AvalonStateHandler", 10001,
            "avalon state start! old: ${oldState.explain}, current: ${currentState.explain}"
        )
        // Remembered so that isSameState can tell a repeat of this state from a fresh round of it.
        startTimestamp = viewModel.gameInfoLiveData.getValue()?.start_timestamp ?: 0L
    }

    abstract fun onShow(currentState: AvalonGameState)

    open fun onRestore() {

    }

    abstract fun onExit(currentState: AvalonGameState)

    open fun onStop(currentState: AvalonGameState, nextState: AvalonGameState) {
        WSLogUtil.recordLog(
            "AvalonStateHandler", 10001,
            "avalon state stop! current: ${currentState.explain}, next: ${nextState.explain}"
        )
    }

    protected fun startTimer() {
        // Disposing first keeps restarts from leaving two intervals that both lower
        // remainingMillis.
        FreeUtil.dispose(timer)
        // The interval ticks on the main thread because each tick updates views.
        timer = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                val gameInfo : AvalonGameInfo? = viewModel.gameInfoLiveData.getValue()
                // A null game info also counts as a mismatch and stops the timer.
                if (gameInfo?.gameStatus != state.stateValue) {
                    //状态不匹配
                    stopTimer()
                    return@subscribe
                }
                if (remainingMillis <= 0L) {
                    stopTimer()
                    return@subscribe
                }
                // Example: 2500 shows 1500, then 500, then -500 clamped to 0 shows 0, and the next
                // tick stops the timer.
                remainingMillis -= 1000
                if (remainingMillis < 0L) remainingMillis = 0L
                updateCountdown(remainingMillis)
            }

        // Registering the timer with the view disposes it along with the view.
        viewModel.gameView?.getDisposables()?.add(timer)
    }

    protected fun stopTimer() {
        FreeUtil.dispose(timer)
    }

    protected open fun updateCountdown(leftTime: Long) {
        viewModel.gameView?.findByClass(CenterUAHandlerAvalon::class.java)?.updateStatusTime(leftTime)
    }

    /**
     * A running timer continues counting down from the new value on its next tick.
     */
    fun setRemainingMillis(millis: Long) {
        remainingMillis = millis
    }
}
