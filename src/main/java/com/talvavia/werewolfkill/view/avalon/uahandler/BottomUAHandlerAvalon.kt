/*
 * Drives the bottom bar of the Avalon room screen: chat entry, microphone, ready and start, extra
 * speaking time, task result slots and the assassination countdown. The host activity's lifecycle
 * calls refresh to bind every button to onClick, and onStop to switch between the in-game and
 * waiting layouts. onClick routes each tap to a view-model command or a dialog. Command results
 * come back through the static companion functions, which show errors and then either start the
 * chat lockout or update local props and coins. Two Rx countdowns keep their handles in fields so
 * that a restart disposes the previous one, and both are also registered with the activity's
 * disposables.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.StringUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.wkPermission.WKPermission
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.common.storage.StorageUser
import com.talvavia.werewolfkill.databinding.AvalonRoomBottomBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.profile.EditDialogNew
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 阿瓦隆房间页底部栏。
 * 管理底部按钮、聊天输入、麦克风、准备/开始、加时与刺杀倒计时等 UI 状态与交互。
 */
class BottomUAHandlerAvalon(vra: AvalonRoomActivity) : UAHandlerAvalon<AvalonRoomActivity>(vra), View.OnClickListener {

    /**
     * Bound once at construction; every view this handler touches is reached through this binding.
     */
    private val bottomBinding: AvalonRoomBottomBinding =
        vra.binding.bottomLayout

    /** Disposables of this handler */
    private var disposables = DisposableBundle()
    /** Countdown timer */
    private var timerDisposable: Disposable? = null
    /**
     * Assassination time left in milliseconds. startAssassinateCountdown writes it and each
     * tickCountdown lowers it; the label shows it in whole seconds, so 2500 is shown as 2.
     */
    private var remainingMillis: Long = 0
    /** Input lockout countdown */
    private var barrageDisposable: Disposable? = null

    /**
     * Built lazily on the first chat tap and then reused, so every later EditDialogNew shares the
     * same send listener.
     */
    private var editDialogConfig: EditDialogNew.EditDialogNewConfig? = null

    /**
     * The listener reads the nickname, room id and seated state when Send is pressed, not when the
     * config is built. Seated players send through sendChatMsg with normalized newlines. Everyone
     * else goes through sendChatWord with rid 0 when there is no room info, and that listener's
     * result starts the input lockout.
     */
    private fun createEditDialogConfig() {
        editDialogConfig = EditDialogNew.EditDialogNewConfig().also { config ->
            config.sendTextRes = R.string.send
            config.maxLength = 100
            config.allowEmpty = false
            config.hintRes = R.string.edit_hint
            config.listener = EditDialogNew.SendClickListener { text ->
                val nickname = UserInfoProvider.getInstance().nickname
                val rid = activity.roomInfo?.rid ?: 0L

                if (activity.viewModel.isSelfSitDown()) {
                    val sendText = StringUtil.normalizeNewlines(text)
                    activity.viewModel.sendChatMsg(sendText ?: "", EditDialogConfigCmdListener())
                } else {
                    activity.viewModel.sendChatWord(nickname, text ?: "", -1, rid, BottomEditDialogCmdListener(this@BottomUAHandlerAvalon))
                }
            }
        }
    }

    /**
     * Buttons are matched by reference and at most one branch runs. The forbidden-chat branch
     * returns early and so skips the 200 ms click debounce at the end.
     */
    override fun onClick(v: View?) {
        when {
            v === bottomBinding.imgSendGift -> sendGift()
            v === bottomBinding.imgShare -> activity.viewModel.onActivityBack(activity)
            // Acts as a toggle. When voice is active, setMicEnabled(true) stops it; otherwise the
            // permission request starts it.
            v === bottomBinding.imgMic -> {
                if (activity.viewModel.isVoiceActive()) {
                    setMicEnabled(true)
                } else {
                    requestMicPermission(true)
                }
            }
            v === bottomBinding.btnRecord -> {
                activity.findByClass(DialogUAHandler::class.java)?.showRecordDialog()
            }
            v === bottomBinding.imgPublicChat -> {
                val roomInfo = activity.roomInfo
                if (roomInfo != null && roomInfo.avalonForbiddenChat) {
                    ToastUtil.show(ResUtil.getString(R.string.room_avalon_forbidden_pub_chat_tips))
                    return
                }
                if (editDialogConfig == null) createEditDialogConfig()
                editDialogConfig?.let { config -> EditDialogNew(activity, config).show() }
            }
            v === bottomBinding.btnInput -> {
                if (editDialogConfig == null) createEditDialogConfig()
                editDialogConfig?.let { config -> EditDialogNew(activity, config).show() }
            }
            v === bottomBinding.btnStartGame -> {
                // Owner starts the game, others toggle ready
                if (activity.viewModel.isRoomOwner()) {
                    showStartGameConfirm()
                } else {
                    toggleReady()
                }
            }
            // Only a seated player can open the role dialog, and it is passed -1.
            v === bottomBinding.ivRole -> {
                if (activity.viewModel.isSelfSitDown()) {
                    activity.findByClass(DialogUAHandler::class.java)?.showRoleDialog(-1)
                }
            }
            v === bottomBinding.btnAddSpeakTime -> {
                showAddSpeakTimeTips()
            }
            v === bottomBinding.btnPassSpeak -> {
                // Sent with no result listener, so a failure is not reported here.
                activity.viewModel.sendSeatCmd(1, 0)
            }
        }
        // Debounce clicks: disable clickable, re-enable via postDelayed
        if (v != null) {
            v.isClickable = false
            v.postDelayed({ v.isClickable = true }, 200)
        }
    }

    override fun onStart() {
    }

    /**
     * onClick only receives taps after this has run. Calling it again just sets the same listener
     * on the same ten views.
     */
    override fun refresh() {
        bottomBinding.imgSendGift.setOnClickListener(this)
        bottomBinding.imgShare.setOnClickListener(this)
        bottomBinding.imgPublicChat.setOnClickListener(this)
        bottomBinding.imgMic.setOnClickListener(this)
        bottomBinding.btnRecord.setOnClickListener(this)
        bottomBinding.btnInput.setOnClickListener(this)
        bottomBinding.btnStartGame.setOnClickListener(this)
        bottomBinding.ivRole.setOnClickListener(this)
        bottomBinding.btnAddSpeakTime.setOnClickListener(this)
        bottomBinding.btnPassSpeak.setOnClickListener(this)
    }

    /**
     * 游戏中隐藏开局相关控件，否则刷新等待阶段布局。
     */
    override fun onStop() {
        // A null roomInfo counts as not gaming and shows the waiting layout.
        if (activity.roomInfo != null && activity.roomInfo!!.isGaming()) {
            hideGameStartControls()
        } else {
            updateWaitingLayout()
        }
    }

    // ==================== 公共方法 ====================

    /**
     * 切换底部聊天入口：已入座时显示聊天按钮，否则显示输入框。
     */
    fun updateChatButtons() {
        // Exactly one of btnInput and imgPublicChat is visible. When seated, the chat icon also
        // shows whether public chat is forbidden.
        val seated = activity.viewModel.isSelfSitDown()
        if (seated) {
            bottomBinding.btnInput.visibility = View.GONE
            bottomBinding.imgPublicChat.visibility = View.VISIBLE
            if (activity.roomInfo != null && activity.roomInfo!!.avalonForbiddenChat) {
                bottomBinding.imgPublicChat.setImageResource(R.drawable.av_room_chat_closed)
            } else {
                bottomBinding.imgPublicChat.setImageResource(R.drawable.av_room_chat_open)
            }
        } else {
            bottomBinding.btnInput.visibility = View.VISIBLE
            bottomBinding.imgPublicChat.visibility = View.GONE
        }
    }

    /**
     * 更新阿瓦隆任务结果（成功/失败）显示。
     */
    fun updateTaskRecords() {
        // The five slots map to taskResult indices 0 to 4. The first and last slots have their own
        // backgrounds and the middle three share one. A missing result gets the neutral tint in
        // setRecordBackground.
        val game = activity.gameInfo
        if (game != null) {
            val record1 = CollectionUtil.getAt(game.taskResult, 0)
            setRecordBackground(bottomBinding.record1, record1, R.drawable.av_task_result_bg)
            val record2 = CollectionUtil.getAt(game.taskResult, 1)
            setRecordBackground(bottomBinding.record2, record2, R.drawable.av_task_result_over5_bg)
            val record3 = CollectionUtil.getAt(game.taskResult, 2)
            setRecordBackground(bottomBinding.record3, record3, R.drawable.av_task_result_over5_bg)
            val record4 = CollectionUtil.getAt(game.taskResult, 3)
            setRecordBackground(bottomBinding.record4, record4, R.drawable.av_task_result_over5_bg)
            val record5 = CollectionUtil.getAt(game.taskResult, 4)
            setRecordBackground(bottomBinding.record5, record5, R.drawable.av_task_result_last_bg)
        }
        // With no gameInfo the status falls back to 0 before it is mapped to a state.
        val state = AvalonGameState.fromStateValue(game?.gameStatus ?: 0)
        // 游戏进行中且不在等待阶段时才显示记录按钮
        if (activity.roomInfo != null && activity.roomInfo!!.isGaming()
            && state !== AvalonGameState.StateWaiting) {
            bottomBinding.btnRecord.visibility = View.VISIBLE
        } else {
            bottomBinding.btnRecord.visibility = View.GONE
        }
    }

    /**
     * Hides the six waiting and speaking controls. If game data exists, it then asks the view
     * model to re-notify it so the in-game views redraw.
     */
    private fun hideGameStartControls() {
        bottomBinding.btnStartGame.visibility = View.GONE
        bottomBinding.tipsStartGame.visibility = View.GONE
        bottomBinding.tipsGameReady.visibility = View.GONE
        bottomBinding.btnAddSpeakTime.visibility = View.GONE
        bottomBinding.btnPassSpeak.visibility = View.GONE
        bottomBinding.tipsTurnSpeak.visibility = View.GONE
        // 有对局信息时重新刷新对局状态
        if (activity.gameInfo != null) {
            activity.viewModel.notifyGameInfo()
        }
    }

    /**
     * 显示开启麦克风提示箭头。
     */
    fun showOpenMicTips() {
        bottomBinding.openMicTips.visibility = View.VISIBLE
        bottomBinding.openMicArrow.visibility = View.VISIBLE
    }

    /**
     * 隐藏开启麦克风提示箭头。
     */
    fun hideOpenMicTips() {
        bottomBinding.openMicTips.visibility = View.GONE
        bottomBinding.openMicArrow.visibility = View.GONE
    }

    /**
     * 隐藏分享按钮。
     */
    fun hideShareButton() {
        bottomBinding.imgShare.visibility = View.GONE
    }

    /**
     * 显示分享按钮。
     */
    fun showShareButton() {
        bottomBinding.imgShare.visibility = View.VISIBLE
    }

    /**
     * 启动刺杀倒计时。
     */
    fun startAssassinateCountdown(durationMs: Long) {
        // remainingMillis is set before the interval starts so the first tick counts down from the
        // new value. The label is written here because the interval's first tick comes only after
        // one second. Example: 30000 shows 30 now, 29 after one second, and so on down to 0.
        remainingMillis = durationMs
        startCountdown()
        bottomBinding.tvAssassinateTips.text = ResUtil.getFormatString(R.string.avalon_merlin_tips, remainingMillis / 1000)
        bottomBinding.tvAssassinateTips.visibility = View.VISIBLE
    }

    fun getBottomBinding() = bottomBinding

    // ==================== Private Methods ====================

    /**
     * 切换准备/取消准备。
     */
    private fun toggleReady() {
        // Both the owner and an already-ready player send sendCmdLeave; only a non-ready player
        // calls readyNow. From onClick the owner never reaches here, because that case opens the
        // start confirmation instead.
        val selfPlayer = activity.roomInfo?.findPlayerByUid(UserInfoProvider.getInstance().getUid())
        val isOwner = activity.roomInfo?.isRoomOwner(UserInfoProvider.getInstance().getUid()) == true
        val isReady = selfPlayer?.ready == true
        if (isOwner || isReady) {
            // 房主或已准备的玩家
            activity.viewModel.sendCmdLeave()
        } else {
            // 未准备的玩家点击准备
            activity.viewModel.readyNow()
        }
    }

    /**
     * 按当前语音状态刷新麦克风。
     */
    private fun refreshMic(micOn: Boolean) {
        // The argument is inverted before use. updateWaitingLayout passes false, so active voice
        // goes through requestMicPermission(true), which asks again and restarts voice. Inactive
        // voice goes through setMicEnabled(true), which calls stopVoice.
        if (activity.viewModel.isVoiceActive()) {
            requestMicPermission(!micOn)
        } else {
            setMicEnabled(!micOn)
        }
    }

    /**
     * 开麦按钮内部实现。
     */
    fun requestMicPermission(micOn: Boolean) {
        // The permission request runs against the latest activity rather than this handler's
        // activity. The icon is refreshed whether or not permission is granted; only a grant
        // starts voice.
        if (micOn) {
            WKPermission.requestAudioPermission(
                ActivityHelper.getLatestActivity() as AppCompatActivity
            ) { granted ->
                if (granted) activity.viewModel.startVoice()
                updateMicIcon()
            }
        } else {
            updateMicIcon()
        }
    }

    /**
     * 关闭麦克风内部执行。
     */
    fun setMicEnabled(micOff: Boolean) {
        // true stops voice and then refreshes the icon; false only refreshes the icon.
        if (micOff) {
            activity.viewModel.stopVoice()
        }
        updateMicIcon()
    }

    /**
     * 最终更新麦克风图标和提示。
     */
    private fun updateMicIcon() {
        // The icon follows isVoiceActive rather than the caller's argument. The open-mic tips are
        // hidden only when voice is on and are left untouched when it is off.
        if (activity.viewModel.isVoiceActive()) {
            bottomBinding.imgMic.setImageResource(R.drawable.icon_mic_on)
            hideOpenMicTips()
        } else {
            bottomBinding.imgMic.setImageResource(R.drawable.icon_mic_off)
        }
    }

    /**
     * 按任务结果设置记录的背景颜色。
     */
    private fun setRecordBackground(v: View, result: Boolean?, bgRes: Int) {
        // true and false each get their own tint and null gets a third, always applied over the
        // same slot background.
        if (result != null) {
            v.background = ResUtil.getTintedDrawable(
                bgRes,
                if (result) Color.parseColor("#24BC51") else Color.parseColor("#D44B3B")
            )
        } else {
            v.background = ResUtil.getTintedDrawable(bgRes, Color.parseColor("#D9D9D9"))
        }
    }

    /**
     * 检查本地缓存并决定是否显示加时提示弹窗。
     */
    private fun showAddSpeakTimeTips() {
        // The key defaults to true, so the first tap shows the dialog. Ticking its checkbox stores
        // false, and from then on taps skip the dialog and call addSpeakTime directly. hasCard is
        // read once here and picks both the message and the payment mode.
        val needShow = StorageUser.getBoolean("__AVALON_SHOW_DELAY_TIPS__", true)
        val hasCard = UserInfoProvider.getInstance().hasPropCard(PropCardEnum.EXTRA_TIME)
        if (needShow) {
            CommonTipsDialog.Builder()
                .setDarkTheme(true)
                .setTitle(ResUtil.getString(R.string.avalon_add_speak_time_tips_title))
                .setMessage(ResUtil.getString(if (hasCard) R.string.avalon_add_speak_time_tips_card else R.string.avalon_add_speak_time_tips_coin))
                .setCancelVisible(true)
                .setConfirmText(ResUtil.getString(R.string.avalon_add_speak_time_tips_add))
                .setExtraCheck(true, false, ResUtil.getString(R.string.avalon_add_speak_time_tips_extra))
                .setConfirmListener { addSpeakTime(hasCard) }
                .setExtraCheckListener { isChecked -> StorageUser.putBoolean("__AVALON_SHOW_DELAY_TIPS__", !isChecked) }
                .build(activity)
                .show()
        } else {
            addSpeakTime(hasCard)
        }
    }

    /**
     * 发送加时请求。金币不足时弹出金币不足对话框。
     */
    private fun addSpeakTime(hasCard: Boolean) {
        // Without a card the player needs at least 5 coins. Example: 4 coins shows the
        // coin-shortage dialog and sends nothing. With a card, coins are not checked.
        val userCoin = UserInfoProvider.getInstance().userInfo.coin
        if (!hasCard && userCoin < 5) {
            val dialog = activity.findByClass(DialogUAHandler::class.java)
            dialog?.showCoinMissDialog()
            return
        }
        activity.viewModel.sendSeatCmd(
            2,
            if (hasCard) 1 else 2,  // 1=道具卡, 2=金币
            BottomUAHandlerCmdListener(hasCard)
        )
    }

    /**
     * 启动每秒更新的倒计时。
     */
    private fun startCountdown() {
        // Disposing the old subscription first stops two intervals from both lowering
        // remainingMillis. Adding it to the activity's disposables ends it together with the
        // activity.
        FreeUtil.dispose(timerDisposable)
        val disposable = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { tickCountdown(1000) }
        timerDisposable = disposable
        activity.disposables.add(disposable)
    }

    /**
     * 发言后输入框禁用倒计时。
     */
    private fun startForbiddenBarrage() {
        // This disposes any earlier lockout countdown before subscribing. The new countdown then
        // adds its own Disposable to activity.disposables through the onSubscribe consumer.
        FreeUtil.dispose(barrageDisposable)
        // intervalRange emits 0 to 8, the first immediately and then one each second. The label
        // counts down from 8s: 9 - 0 - 1 = 8 and 9 - 8 - 1 = 0. Completion then restores the
        // input.
        val COUNTDOWN_SECONDS = 9L
        Observable.intervalRange(0, COUNTDOWN_SECONDS, 0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Long> { remaining ->
                    bottomBinding.btnInput.setTextColor(Color.parseColor("#4DFFFFFF"))
                    bottomBinding.btnInput.text = ResUtil.getString(R.string.edit_hint) + "(" + (COUNTDOWN_SECONDS - remaining - 1) + "s)"
                    // Set on every tick so the button stays locked for the whole countdown.
                    bottomBinding.btnInput.isClickable = false
                },
                Consumer<Throwable> { /* error ignored */ },
                Action {
                    // Runs only on completion and undoes the lockout's text colour, label and
                    // clickability. Errors are ignored, so an errored stream leaves the lockout in
                    // place.
                    bottomBinding.btnInput.setTextColor(Color.parseColor("#80FFFFFF"))
                    bottomBinding.btnInput.text = ResUtil.getString(R.string.edit_hint)
                    bottomBinding.btnInput.isClickable = true
                },
                Consumer<Disposable> { d -> barrageDisposable = d; activity.disposables.add(d) }
            )
    }

    /**
     * 显示开始游戏确认对话框。
     */
    private fun showStartGameConfirm() {
        // The dialog has a title only; confirming sends the open-seat command.
        CommonTipsDialog.Builder()
            .setDarkTheme(true)
            .setTitle(ResUtil.getString(R.string.avalon_start_game_tips))
            .setMessageVisible(false)
            .setConfirmListener { activity.viewModel.sendCmdOpenSeat() }
            .build(activity)
            .show()
    }

    /**
     * 取消倒计时。
     */
    private fun cancelCountdown() {
        // Only disposes; timerDisposable keeps the disposed handle until startCountdown replaces
        // it.
        FreeUtil.dispose(timerDisposable)
    }

    /**
     * A tick that finds 0 stops the interval, and an overshoot is clamped. Example: 500 ms left
     * becomes -500 and is shown as 0, and the next tick cancels.
     */
    private fun tickCountdown(delta: Long) {
        if (remainingMillis <= 0) { cancelCountdown(); return }
        remainingMillis -= delta
        if (remainingMillis < 0) remainingMillis = 0
        bottomBinding.tvAssassinateTips.text = ResUtil.getFormatString(R.string.avalon_merlin_tips, remainingMillis / 1000)
    }

    /**
     * 等待阶段的底部 UI 更新（开始/准备按钮、麦克风与准备人数提示）。
     */
    private fun updateWaitingLayout() {
        // Resets the whole bar to the waiting state. updateAssassinateTips only hides the tip once
        // no assassination is in progress.
        showShareButton()
        updateChatButtons()
        bottomBinding.btnRecord.visibility = View.GONE
        bottomBinding.ivRole.visibility = View.GONE
        bottomBinding.btnAddSpeakTime.visibility = View.GONE
        bottomBinding.btnPassSpeak.visibility = View.GONE
        bottomBinding.tipsTurnSpeak.visibility = View.GONE
        bottomBinding.tipsStartGame.visibility = View.VISIBLE
        updateAssassinateTips()
        bottomBinding.tipsGameReady.text = ResUtil.getString(R.string.avalon_game_ready_title)

        // Seated players get the start or ready button, the mic and the ready title. The button
        // reads start for the owner, and prepare or cancel for others depending on their ready
        // flag.
        if (activity.viewModel.isSelfSitDown()) {
            bottomBinding.btnStartGame.visibility = View.VISIBLE
            bottomBinding.imgMic.visibility = View.VISIBLE
            bottomBinding.tipsGameReady.visibility = View.VISIBLE

            // 按当前语音状态刷新麦克风
            refreshMic(false)

            if (activity.viewModel.isRoomOwner()) {
                bottomBinding.btnStartGame.setText(R.string.av_game_start)
                bottomBinding.btnStartGame.setBackgroundResource(R.drawable.av_room_btn_bg)
            } else {
                val self = activity.roomInfo?.findPlayerByUid(UserInfoProvider.getInstance().getUid())
                if (self != null && self.ready) {
                    bottomBinding.btnStartGame.setText(R.string.av_cancel_prepare)
                    bottomBinding.btnStartGame.setBackgroundResource(R.drawable.av_room_btn_cancel_bg)
                } else {
                    bottomBinding.btnStartGame.setText(R.string.av_prepare)
                    bottomBinding.btnStartGame.setBackgroundResource(R.drawable.av_room_btn_bg)
                }
            }
        } else {
            bottomBinding.btnStartGame.visibility = View.GONE
            bottomBinding.tipsGameReady.visibility = View.GONE
            bottomBinding.imgMic.visibility = View.GONE
            // A player who is not seated has voice stopped.
            setMicEnabled(true)
        }

        // The owner is always counted as ready. Example: three ready players plus the owner gives
        // readyCount 4 against totalCount 10 in a normal Avalon room, or 6 in any other game type.
        val players = activity.roomInfo?.playerList?.filter { p ->
            p.ready || activity.roomInfo?.isRoomOwner(p.uid) == true
        }
        val readyCount = CollectionUtil.size(players)
        val totalCount = if (activity.roomInfo?.gameType == GameType.AVALON_NORMAL.server_type_value) 10 else 6
        val content = ResUtil.getFormatString(R.string.av_game_ready_tips, readyCount, totalCount)
        bottomBinding.tipsStartGame.text = content
        // Runs last, so the open-mic tips are hidden even if refreshMic just showed the mic.
        hideOpenMicTips()
    }

    /**
     * 刺杀未结束时保留刺杀提示，否则隐藏。
     */
    fun updateAssassinateTips() {
        // Only ever hides the tip; the tip is shown by startAssassinateCountdown.
        var shouldHide = true
        val game = activity.gameInfo
        if (game?.assassinateInfo != null && !game.assassinateInfo!!.finish) {
            shouldHide = false
        }
        if (shouldHide) {
            bottomBinding.tvAssassinateTips.visibility = View.GONE
        }
    }

    /**
     * 打开发送礼物弹窗，传入房间玩家列表中的第一名玩家。
     */
    private fun sendGift() {
        // Targets the first player in the list, or uid 0 when the list is empty. The loaded users
        // come back through a callback that holds this handler.
        val roomInfo = activity.roomInfo
        if (roomInfo != null) {
            val targetUid = roomInfo.playerList.firstOrNull()?.uid ?: 0L
            activity.fetchUsers(listOf(targetUid), BottomUAHandlerDataCallback(this))
        }
    }

    /**
     * 显示发送礼物弹窗。
     */
    private fun showGiftTarget(list: List<IUser>) {
        // An empty list opens no dialog.
        val user = list.firstOrNull()
        if (user != null) {
            activity.findByClass(DialogUAHandler::class.java)?.showSendGiftDialog(user, true)
        }
    }

    // ==================== Static Methods ====================

    companion object {

        /**
         * Gift target loaded; BottomUAHandlerDataCallback passes it on.
         */
        @JvmStatic
        fun onUsersLoaded(handler: BottomUAHandlerAvalon, list: List<IUser>?) {
            // A null list is treated as empty, so no gift dialog opens.
            handler.showGiftTarget(list ?: emptyList())
        }

        /**
         * Returns true whether or not an error came back; an error only adds a toast.
         */
        @JvmStatic
        fun handleEditConfigResult(
            cmdIn: CommandIn?,
            baseInData: AbsCmdInBody?,
            cmdInError: CmdInError?
        ): Boolean {
            if (cmdInError != null) {
                ToastUtil.show(cmdInError.errStr)
                return true
            }
            return true
        }

        /**
         * The input lockout starts even after an error, so a failed send also locks input for the
         * countdown.
         */
        @JvmStatic
        fun handleBottomEditResult(
            avalon: BottomUAHandlerAvalon,
            cmdIn: CommandIn?,
            baseInData: AbsCmdInBody?,
            cmdInError: CmdInError?
        ): Boolean {
            if (cmdInError != null) {
                ToastUtil.show(cmdInError.errStr)
            }
            avalon.startForbiddenBarrage()
            return true
        }

        /**
         * On error it returns false and deducts nothing. On success it uses one extra-time card or
         * 5 coins locally, matching the 5-coin threshold in addSpeakTime.
         */
        @JvmStatic
        fun onAddSpeakResult(
            hasCard: Boolean,
            cmdIn: CommandIn?,
            baseInData: AbsCmdInBody?,
            cmdInError: CmdInError?
        ): Boolean {
            if (cmdInError != null) {
                ToastUtil.show(cmdInError.errStr)
                return false
            }
            if (hasCard) {
                UserInfoProvider.getInstance().usePropCard(PropCardEnum.EXTRA_TIME)
            } else {
                UserInfoProvider.getInstance().spendCoins(5)
            }
            return true
        }

    }
}
