/*
 * Hosts the Avalon game room screen: it validates the room id from the launching intent, marks the
 * room active, and lets a set of UI handlers draw the screen's regions. Room info flows from the
 * view model's LiveData through a forever-observer into onRoomInfoUpdate, which refreshes the
 * handlers and pushes unmuted seat uids to the voice layer. Requests to jump to another room, from
 * the first intent or later ones, go through a confirm dialog and a delayed exitAndEnter. The
 * shared roomActive flag is set once entry is validated and cleared in release, which also removes
 * the observer and the app status listener.
 */
package com.talvavia.werewolfkill.view.avalon

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.ui.dialog.CommonTipsDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.common.activity.OnAppStatusListener
import com.talvavia.werewolfkill.common.launcher.MainLauncher
import com.talvavia.werewolfkill.common.trtc.GameMuteManager
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame
import com.talvavia.werewolfkill.databinding.ActivityAvalonRoomLayoutBinding
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.ServerConfigProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu
import com.talvavia.werewolfkill.socket.cmd.bean.model.PlayerState
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.DeviceUtil
import com.talvavia.werewolfkill.util.ViewUtil
import com.talvavia.werewolfkill.view.avalon.bean.AvalonGameInfo
import com.talvavia.werewolfkill.view.avalon.bean.AvalonRoomInfo
import com.talvavia.werewolfkill.view.avalon.uahandler.AssassinateUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.BottomUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.CenterUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler
import com.talvavia.werewolfkill.view.avalon.uahandler.HeadUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.MsgUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.PromptUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.SeatUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.UAHandlerAvalon
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.game_common.model.GameGiftInfo
import com.talvavia.werewolfkill.view.game_common.view.IGameView
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.animator.GiftAnimatorProfile
import com.talvavia.werewolfkill.view.gameroom.model.RoomNotifyBean
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperGIftNotify
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.main.social.bean.RoomType
import com.talvavia.werewolfkill.widget.danmu.IDanmuView
import com.talvavia.werewolfkill.widget.danmu.ShowDanmuHelper

import java.util.ArrayList
import java.util.UUID

class AvalonRoomActivity : BaseActivity(), IGameView, IDanmuView {
    private val tag = "AvalonRoomActivity"
    /**
     * Assigned in onCreate before any handler is created, so handlers can reach views through it.
     */
    lateinit var binding: ActivityAvalonRoomLayoutBinding
    /**
     * The setter is private so only onCreate assigns it, and other classes can only read it.
     */
    lateinit var viewModel: AvalonViewModel
        private set

    /**
     * Kept in a field because it is registered with observeForever, which is not bound to the
     * lifecycle, so release needs the same instance to remove it.
     */
    private var roomInfoObserver: Observer<AvalonRoomInfo>? = null

    /**
     * Filled in a fixed order by initUAHandlers; findByClass returns the first entry whose exact
     * class matches, so each handler type should appear once.
     */
    private val uaHandlers = ArrayList<UAHandlerAvalon<AvalonRoomActivity>>()
    private var danmuHelper: ShowDanmuHelper? = null

    private val giftAnimatorProfile = GiftAnimatorProfile()

    /**
     * Fires on app status changes and reports the Live player state through sendLiveState; it is
     * registered in onCreate and removed in release.
     */
    private val appStatusListener = OnAppStatusListener { sendLiveState() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the server switch for this scene is on, FLAG_SECURE keeps the window out of
        // screenshots and screen recordings; it is set before the content view.
        if (ServerConfigProvider.isSceneSwitchOpen("avalon_room")) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        QMUIStatusBarHelper.translucent(this)
        binding = ActivityAvalonRoomLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        val topHeight = DeviceUtil.getStatusBarHeight(binding.root)
        // The translucent status bar lets the layout draw under it, so the header's spacer is
        // sized to the status bar height to push the header below it.
        ViewUtil.setViewSize(binding.headLayout.spaceStatusBar, 0, topHeight)

        viewModel = ViewModelProvider(this).get(AvalonViewModel::class.java)

        val rid =
            intent.getLongExtra("KEY_GAME_RID", 0L)
        val socketConnected: Boolean = SocketInstance.getInstance().isConnected

        // A non-null saved state means the activity was recreated, and roomActive with no socket
        // means a room was left open without a connection; either way the view model is reset and
        // the user is sent to the main screen.
        if (savedInstanceState != null || roomActive && !socketConnected) {
            ToastUtil.showById(R.string.avalon_room_closed)
            viewModel.resetViewModel()
            MainLauncher.launchMain(this@AvalonRoomActivity)
            return
        }

        // Checked after the state check, so a bad id finishes the screen without marking the room
        // active.
        if (rid <= 0L) {
            // RID为 0L 视为参数异常
            finish()
            viewModel.resetViewModel()
            return
        }
        // Set only after both checks pass; release sets it back to false.
        roomActive = true

        roomInfoObserver = Observer { roomInfo ->
            onRoomInfoUpdate(this@AvalonRoomActivity, rid, roomInfo)
        }

        // Handlers are built before observing because observeForever delivers an already set value
        // at once, and that path calls updateViews, which walks the handler list.
        initUAHandlers()
        ActivityHelper.addAppStatusListener(appStatusListener)
        danmuHelper = ShowDanmuHelper(this)
        roomInfoObserver?.apply {
            viewModel.roomInfoLiveData.observeForever(this)
        }
        // Called after the observer is attached so room info it produces reaches onRoomInfoUpdate.
        viewModel.init(rid, this)

        handleEnterIntent(intent)

        viewModel.reportEnterRoom()
    }

    private fun handleEnterIntent(intent: Intent) {
        // Runs from both onCreate and onNewIntent; a missing target_rid reads as 0, which
        // enterRoomWithConfirm ignores.
        if (intent.getBooleanExtra("go_to_other", false)) {
            val targetRid: Long = intent.getLongExtra("target_rid", 0L)
            val gameType: Int = intent.getIntExtra("gameType", 0)
            val pwd: Int = intent.getIntExtra("pwd", 0)
            val source = intent.getStringExtra("source") ?: ""
            val sourceUid: Long = intent.getLongExtra("sourceUid", 0)
            enterRoomWithConfirm(
                targetRid, gameType, pwd, source, sourceUid
            )
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        handleEnterIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Reports the OnLine state each time the screen becomes visible; the app status listener
        // reports Live separately.
        val cmd = CmdGenerator.setPlayerState(PlayerState.OnLine)
        viewModel.sendCmd(cmd)
    }

    private fun enterRoomWithConfirm(
        room_id: Long, gameType: Int,
        pwd: Int, source: String, sourceUid: Long
    ) {
        // Zero or negative ids are dropped before any dialog appears.
        if (room_id <= 0) return
        // If isNotInGame is true the user is asked to confirm leaving; otherwise the dialog
        // handler shows its exit-forbidden dialog and nothing is entered.
        if (viewModel.isNotInGame()) {
            val builder = CommonTipsDialog.Builder()
                .setDarkTheme(true)
                .setTitle(ResUtil.getString(R.string.warm_tips))
                .setMessage(ResUtil.getString(R.string.avalon_common_exit_confirm_msg))
                .setCancelText(ResUtil.getString(R.string.cancel))
                .setConfirmText(ResUtil.getString(R.string.exit_and_enter))
                .setMessageVisible(true)
                .setCancelVisible(true)
                .setConfirmListener {
                    exitAndEnter(
                        this@AvalonRoomActivity,
                        gameType, room_id, pwd, source, sourceUid
                    )
                }
            builder.build(this).show()
        } else {
            // Returns null if no DialogUAHandler was registered, in which case the safe call shows
            // nothing.
            val dialogHandler = findByClass(
                DialogUAHandler::class.java
            )
            dialogHandler?.showExitForbidDialog()
        }
    }

    override fun onBackPressed() {
        // Back is routed through the header quit button's click handler, so both paths share one
        // exit flow.
        binding.headLayout.imgQuite.callOnClick()
    }

    private fun release() {
        WSLogUtil.logError("GameRoomActivity.onRelease, " + UUID.randomUUID())
        // The observer was added with observeForever, so it must be removed here or it would keep
        // this activity referenced after it is gone.
        roomInfoObserver?.also {
            viewModel.roomInfoLiveData.removeObserver(it)
        }
        ActivityHelper.removeAppStatusListener(appStatusListener)
        for (uaHandler in uaHandlers) {
            uaHandler.onStart()
        }

        roomActive = false
    }

    /**
     * release runs only from here, so roomActive stays true until releaseFloat is called.
     */
    override fun releaseFloat() {
        super.releaseFloat()
        release()
    }

    private fun initUAHandlers() {
        uaHandlers.add(HeadUAHandlerAvalon(this))
        uaHandlers.add(SeatUAHandlerAvalon(this))
        uaHandlers.add(MsgUAHandlerAvalon(this))
        uaHandlers.add(BottomUAHandlerAvalon(this))
        uaHandlers.add(PromptUAHandlerAvalon(this))
        uaHandlers.add(AssassinateUAHandlerAvalon(this))
        uaHandlers.add(CenterUAHandlerAvalon(this))
        uaHandlers.add(DialogUAHandler(this))

        for (uaHandler in uaHandlers) {
            uaHandler.refresh()
        }
    }

    private fun updateViews() {
        WSLogUtil.logInfoTagged(tag, "activity update view!")
        for (uaHandler in uaHandlers) {
            uaHandler.onStop()
        }
    }

    /**
     * Reads the current LiveData value, so it is null until the view model has posted game info.
     */
    val gameInfo: AvalonGameInfo?
        get() = viewModel.gameInfoLiveData.value

    val roomInfo: AvalonRoomInfo?
        get() = viewModel.roomInfoLiveData.value

    fun fetchUsers(
        uidList: List<Long>,
        callBack: DataCallback<List<IUser>>
    ) {
        viewModel.getUserList(uidList, callBack)
    }

    fun getUser(uid: Long): IUser? {
        return viewModel.getUser(uid)
    }

    override fun <T> findByClass(clz: Class<T>): T? {
        for (i in uaHandlers.indices) {
            val uaHandler = uaHandlers[i]
            // Compares exact runtime classes, so a subclass of clz is not matched; the cast is
            // unchecked but holds because the classes are equal.
            if (uaHandler.javaClass == clz) {
                return uaHandler as T
            }
        }
        return null
    }

    override fun showGiftInfo(giftInfo: GameGiftInfo) {
        // Looks up the gift in the cached config by id, converting the config's id to Long for the
        // comparison; if no entry matches, no notice or animation is shown.
        val giftBean = ConfigProvider.getInstance()
            .get().gift_list
            .firstOrNull { it.gift_id.toLong() == giftInfo.giftId }
        if (giftBean != null) {
            // The count from the event is written onto the config bean before it is passed to both
            // the notice and the animator.
            giftBean.num = giftInfo.giftNum
            UIHelperGIftNotify.showGiftNotify(
                giftBean, binding.root, giftInfo.fromAvatar,
                giftInfo.fromNickName, giftInfo.toNickName, giftBean.num
            )
            giftAnimatorProfile.showGiftByUserIds(
                this,
                giftBean,
                giftInfo.imgUidList,
                giftInfo.cartoonKey,
                disposables
            )
        }
    }

    override fun getDisposables(): DisposableBundle = disposables

    override fun getContainer(): ViewGroup {
        // Danmu item views are added to and removed from this barrage layout by the danmu helper
        // through the two methods below.
        return binding.barrageLayout
    }

    override fun addDanmuItemView(root: View) {
        getContainer().addView(root)
    }

    override fun removeDanmuItemView(root: View) {
        getContainer().removeView(root)
    }

    override fun showRoomNotify(notifyBean: RoomNotifyBean) {
        UIHelperGIftNotify.showRoomGiftNotify(notifyBean, binding.root)
    }

    override fun refresh() {
        finish()
    }

    override fun showLoading() {
        for (uaHandler in uaHandlers) {
            uaHandler.onResume()
        }
    }

    override fun dismiss() {
        for (uahandler in uaHandlers) {
            uahandler.onPause()
        }
    }

    override fun shouldApplyNavBarColor(): Boolean {
        return true
    }

    override fun applyNavigationBarColor() {
        window?.apply {
            navigationBarColor = resources.getColor(R.color.avalon_room_activity_navigation_bar_color)
        }
    }

    override fun showDanmu(danmu: CMD_2009_Danmu) {
        // danmuHelper is created in onCreate only after the early-exit checks, so on those paths
        // this call does nothing.
        danmuHelper?.also { helper ->
            helper.show(danmu)
        }
    }

    private fun sendLiveState() {
        // Skipped while finishing so a status change during teardown does not report Live for a
        // room being left.
        if (this.isFinishing) return
        viewModel.sendCmd(CmdGenerator.setPlayerState(PlayerState.Live))
    }

    companion object {
        /**
         * Process-wide and shared by every instance; onCreate reads it to spot a room left active
         * without a socket connection.
         */
        var roomActive = false

        @JvmStatic
        fun isRoomActive(): Boolean {
            return roomActive
        }

        /**
         * Kept in the companion and given the activity explicitly, so the observer lambda passes
         * this activity in rather than the function capturing an outer instance.
         */
        private fun onRoomInfoUpdate(
            activity: AvalonRoomActivity,
            rid: Long,
            roomInfo: AvalonRoomInfo
        ) {
            WSLogUtil.recordLog(
                activity.tag,
                10001,
                "update room Info! info: $roomInfo"
            )
            activity.updateViews()
            // TRTC 设置所有可见用户为推流
            val seatUids: MutableList<String> = ArrayList()
            for (player in roomInfo.playerList) {
                if (!GameMuteManager.isMuted(player.uid.toString())) {
                    seatUids.add(player.uid.toString())
                }
            }
            TrtcInstGame.getInstance().updateSeatDetector(rid, seatUids)
            GameMuteManager.setExemptUids(seatUids)
        }

        private fun enterOtherRoom(
            activity: AvalonRoomActivity,
            gameType: Int,
            room_id: Long,
            pwd: Int,
            source: String,
            sourceUid: Long
        ) {
            // The gameType from the intent is passed as the from-page value of the builder along
            // with the room id, password, source and source uid.
            RoomType.enterRoom(
                EnterRoomBuilder.create(activity)
                    .withFromPage(gameType)
                    .withRoomId(room_id)
                    .withPassword(pwd)
                    .withSource(source)
                    .withSourceUid(sourceUid)
            )
        }

        private fun exitAndEnter(
            activity: AvalonRoomActivity,
            gameType: Int, room_id: Long,
            pwd: Int, source: String, sourceUid: Long
        ) {
            // isNotInGame is checked again because the game state can change while the confirm
            // dialog is open; if it is now false, a toast is shown and the room is not left.
            if (activity.viewModel.isNotInGame()) {
                // The view model is reset first, and the entry into the target room is then posted
                // 300 ms later on the main thread.
                activity.viewModel.resetViewModel()
                ThreadUtil.runOnMainThreadDelayed(300) {
                    enterOtherRoom(
                        activity,
                        gameType,
                        room_id,
                        pwd,
                        source,
                        sourceUid
                    )
                }
            } else {
                ToastUtil.show2(ResUtil.getString(R.string.blood_tower_room_closed_title))
            }
        }
    }
}
