/*
 * Keeps the client-side state of one game room and turns socket pushes, socket replies and HTTP
 * results into LiveData for the room screen, exposed as a shared instance through the companion.
 * init registers a GameEventBus listener that drops commands for other rooms and hands the rest to
 * a TorviNoCmdHandler built over gameInfo and this instance. Outgoing requests go through
 * sendBloodCommand, and their replies come back through the static companion handlers. Room
 * snapshots (updateGameInfo, onRoomInfoUpdate) and game syncs (applySyncData) rebuild the seat map
 * of gameInfo, reusing SeatInfo objects by seat and merging seat tags, then publish through
 * publishGameInfo, which also rebuilds the conversation list. exitRoom undoes init and clears the
 * state, so init has to run again before the instance serves another room.
 */
package com.talvavia.werewolfkill.view.torvino.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvavia.lib.api.ApiService
import com.talvavia.lib.api.plugins.WkApi
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.ui.dialog.MessageDialogNew
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.app.DaemonService
import com.talvavia.werewolfkill.app.WKApplication
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.base.floating.FloatRoomExitEvent
import com.talvavia.werewolfkill.base.floating.FloatUpdateEvent
import com.talvavia.werewolfkill.bean.PrivateRoom
import com.talvavia.werewolfkill.bean.RoomInfo
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload
import com.talvavia.werewolfkill.common.share.CommonShareData
import com.talvavia.werewolfkill.common.share.ShareDialog
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame
import com.talvavia.werewolfkill.event.ReceiveCmdEvent
import com.talvavia.werewolfkill.event.SpeakerListEvent
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.GlobalDataProvider
import com.talvavia.werewolfkill.provider.PartyWolfConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.bus.GameEventBus
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1009_SyncRoomInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2001_RoomInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2012_ReceiveGift
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2014_NumLooker
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2018_ChangeGameType
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2019_BTWidgetStatus
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2023_BTNotice
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2024_BTNewBieXp
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2025_BTEmojiMsg
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2027_MagicEmoji
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3040_MicForbidChange
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6001_BTRspSync
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6003_BTRspActionTable
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7008_BTVote
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7009_BTLegend
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7010_BTVoteSelectResult
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.cmd.bean.model.PlayerState
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSimpleInfo
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.core.out.CommandOut
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.IBloodGameView
import com.talvavia.werewolfkill.view.torvino.bean.BloodTwCampType
import com.talvavia.werewolfkill.view.torvino.bean.DeployRoleData
import com.talvavia.werewolfkill.view.torvino.bean.GameConversationData
import com.talvavia.werewolfkill.view.torvino.bean.GameInfo
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg
import com.talvavia.werewolfkill.view.torvino.bean.GameStatus
import com.talvavia.werewolfkill.view.torvino.bean.RoomStatus
import com.talvavia.werewolfkill.view.torvino.bean.SeatInfo
import com.talvavia.werewolfkill.view.torvino.bean.SeatSpeakInfo
import com.talvavia.werewolfkill.view.torvino.bean.SeatStatus
import com.talvavia.werewolfkill.view.game_common.vm.GameVoiceEngine
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo
import com.talvavia.werewolfkill.view.gameroom.model.RoomNotifyBean
import com.talvavia.werewolfkill.wxapi.WX_SNS
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Implements IBloodGameVM. Most LiveData fields below wrap the mutable maps and lists themselves,
 * so a publish sets the same object again and observers must read its current contents.
 */
class TorviNoRoomViewModel : IBloodGameVM {

    companion object {
        /**
         * The instance the room screen and the static reply handlers use; its state lasts until
         * exitRoom clears it.
         */
        @JvmStatic
        val instance = TorviNoRoomViewModel()

        /**
         * Reply to the blood sync sent by syncBlood; TorviNoSyncListener passes it on. The start
         * flag says whether a new game began, so the game-start reset runs before the data is applied.
         */
        /**
         * Shared reply for commands without their own handling; StaticRoomCmdListener passes it
         * on. Shows the error, if any, and returns true in both cases.
         */
        @JvmStatic
        fun onReceiveErrorStatic(commandIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                instance.logTorviNo("on receive error, " + error.errStr)
                ToastUtil.show2(error.errStr)
            }
            return true
        }

        /**
         * Reply to the next day or night request; RoomStartCmdListener passes it on. Same handling
         * as onReceiveErrorStatic.
         */
        @JvmStatic
        fun onNextDayErrorStatic(viewModel: TorviNoRoomViewModel, commandIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                viewModel.logTorviNo("on receive error, " + error.errStr)
                ToastUtil.show2(error.errStr)
            }
            return true
        }

        /**
         * Reply to the room sync sent by startSyncBloodRoom; RoomInfoCmdListener passes it on.
         * Error E_10037 tells the view the room is invalid. A reply body that is not a room sync
         * is ignored.
         */
        @JvmStatic
        fun onSyncResultStatic(viewModel: TorviNoRoomViewModel, commandIn: CommandIn?, inBody: AbsCmdInBody?, error: CmdInError?): Boolean {
            // Logged for every reply, error or not. On error this handler returns false, unlike
            // the other handlers here, and leaves gameInfo unchanged.
            WSLogUtil.logErrorWithLevel(viewModel.logTag, 10001, "sync over blood room! error=$error, body=$inBody")
            if (error != null) {
                ToastUtil.show2(error.errStr)
                if (error.errCode == CmdErrorEnum.E_10037.code) {
                    viewModel.viewRef?.get()?.onRoundEnd()
                }
                return false
            }
            if (inBody is CMD_1009_SyncRoomInfo) {
                viewModel.updateGameInfo(inBody)
            }
            return true
        }

        /**
         * Reply to the first seat's blood tag change; RoomPlayersCmdListener passes it on. On
         * error the unchanged map is republished so the view drops the pending choice.
         */
        @JvmStatic
        fun onBloodTagStatic(viewModel: TorviNoRoomViewModel, seatNo: Int, labelIdList: List<Int>, commandIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
                viewModel.seatBloodTagsLive.value = viewModel.seatBloodTags
            } else {
                viewModel.updateSeatBloodTags(seatNo, labelIdList)
            }
            return true
        }

        /**
         * Reply to the first seat's party wolf tag change; RoomSeatsCmdListener passes it on.
         */
        @JvmStatic
        fun onPartyWolfTagStatic(viewModel: TorviNoRoomViewModel, seatNo: Int, labelIdList: List<Int>, commandIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
                // On error the current map object is set again, so observers redraw from the state
                // before the request. On success the full labelIdList this handler receives, not
                // only the type-one ids that were sent, is resolved and stored for the seat.
                viewModel.seatPartyWolfTagsLive.value = viewModel.seatPartyWolfTags
            } else {
                viewModel.updateSeatPartyWolfTags(seatNo, labelIdList)
            }
            return true
        }

        /**
         * Reply to a room message; RoomStateCmdListener passes it on. On success the view
         * refreshes its bottom bar.
         */
        @JvmStatic
        fun onRefreshStatic(viewModel: TorviNoRoomViewModel, commandIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
            if (error != null) {
                viewModel.logTorviNo("on receive error, " + error.errStr)
                ToastUtil.show2(error.errStr)
            } else {
                viewModel.viewRef?.get()?.onPause2()
            }
            return true
        }

        /**
         * Handles the reply to the sendCommand6001 sync. The flag is the BooleanRef that syncBlood
         * set when the stored start time differed, so onGameStart clears the old tags before
         * applySyncData merges the synced ones. On error neither runs and gameInfo is left as it
         * was.
         */
        @JvmStatic
        fun onStartSyncStatic(
            viewModel: TorviNoRoomViewModel,
            changedFlag: Ref.BooleanRef,
            commandIn: CommandIn?,
            syncInfo: CMD_6001_BTRspSync?,
            error: CmdInError?
        ): Boolean {
            if (error != null) {
                ToastUtil.show2(error.errStr)
                return true
            }
            if (changedFlag.element) {
                viewModel.onGameStart()
            }
            viewModel.applySyncData(syncInfo)
            return true
        }
    }

    /**
     * Set by onSuspend and cleared at the end of init; reportCustomModeStat reads it to pick one
     * of two fixed labels.
     */
    private var customModeSuspended = false
    /**
     * True once a room snapshot has reached updateGameInfo, even one outside the blood mode;
     * exitRoom sets it back to false.
     */
    var synced: Boolean = false
        private set
    var syncTimeMs: Long = 0L
    /**
     * Weak, so the ViewModel does not keep a closed screen alive. Every view call goes through
     * get() and is skipped when the view is gone or after exitRoom has cleared the reference.
     */
    private var viewRef: WeakReference<IBloodGameView>? = null
    /**
     * Created in init and dropped in exitRoom; while it is null, pushes that pass the room filter
     * are logged but not handled.
     */
    private var cmdHandler: TorviNoCmdHandler? = null

    private val logTag = "TorviNoRoomViewModel"
    /**
     * Mutated in place by the sync and push handlers and published as the same object through
     * gameInfoLive.
     */
    override val gameInfo: GameInfo = GameInfo()
    /**
     * Resolved tags per seat number, in insertion order. getMarkedSeat and isSelfDead read it, and
     * updateSeatBloodTags rebuilds it one seat at a time.
     */
    private val seatBloodTags: MutableMap<Int, List<TorviNoConfig.Tag>> = LinkedHashMap()
    val seatPartyWolfTags: MutableMap<Int, List<PartyWolfConfig.Tag>> = LinkedHashMap()
    private var seatSpeakInfos: MutableMap<Int, SeatSpeakInfo> = LinkedHashMap()
    private val gameInfoLive = MutableLiveData(gameInfo)
    private val roomInfoLive = MutableLiveData<RoomSimpleInfo>(CMD_1009_SyncRoomInfo())
    /**
     * Custom tags per uid, added by addCustomTag. getBloodTags appends them after the mode tags,
     * and onGameStart and onGameEnd clear them.
     */
    private val uidBloodTags: MutableMap<Long, MutableList<TorviNoConfig.Tag>> = LinkedHashMap()
    /**
     * Party wolf counterpart of uidBloodTags, read through getPartyWolfCustomTags.
     */
    private val uidPartyWolfTags: MutableMap<Long, MutableList<PartyWolfConfig.Tag>> = LinkedHashMap()
    /**
     * One conversation per peer uid, plus the team entry under -1000. refreshConversations
     * rebuilds it from the seats and reuses existing entries, so unread counts and last messages
     * survive the rebuild.
     */
    private val conversationMap = ConcurrentHashMap<Long, GameConversationData>()
    /**
     * Chat and tip messages in arrival order. addGameMsg appends, removeTransientMessages drops
     * some chat types, and exitRoom empties it.
     */
    private val gameMsgs: MutableList<GameMsg> = ArrayList()
    private val conversationsLive = MutableLiveData<Map<Long, GameConversationData>>(conversationMap)
    private val gameMsgsLive = MutableLiveData<List<GameMsg>>(gameMsgs)
    private val seatSpeakInfosLive: LiveData<Map<Int, SeatSpeakInfo>> =
        MutableLiveData<Map<Int, SeatSpeakInfo>>(seatSpeakInfos)
    private val seatBloodTagsLive =
        MutableLiveData<Map<Int, List<TorviNoConfig.Tag>>>(seatBloodTags)
    private val seatPartyWolfTagsLive =
        MutableLiveData<Map<Int, List<PartyWolfConfig.Tag>>>(seatPartyWolfTags)
    /**
     * Shared by openMic, closeMic, init and exitRoom, and by MusicHelper, which receives it at
     * construction.
     */
    private val voiceEngine = GameVoiceEngine()
    override val roomInfo: LiveData<RoomSimpleInfo> = roomInfoLive
    override val gameInfoLiveData: LiveData<GameInfo> = gameInfoLive
    override val conversations: LiveData<Map<Long, GameConversationData>> = conversationsLive
    override val gameMsgsData: LiveData<List<GameMsg>> = gameMsgsLive
    private val seatSpeakInfosData: LiveData<Map<Int, SeatSpeakInfo>> = seatSpeakInfosLive
    override val torviNoTags: LiveData<Map<Int, List<TorviNoConfig.Tag>>> = seatBloodTagsLive
    override val partyWolfSeatTagsLive: LiveData<Map<Int, List<PartyWolfConfig.Tag>>> =
        seatPartyWolfTagsLive
    private val privateRoomLive = MutableLiveData<PrivateRoom?>()
    override val privateRoom: LiveData<PrivateRoom?> = privateRoomLive
    override val musicHelper: MusicHelper = MusicHelper(voiceEngine)
    /**
     * Seated user data keyed by uid; exitRoom clears it.
     */
    override val userInfoMap: MutableMap<Long, UserInfoMini> = LinkedHashMap()
    /**
     * Active magic emoji per seat. Room snapshots replace the whole map, and onMagicEmojiPush sets
     * single seats.
     */
    val magicEmojiMap = HashMap<Int, RoomMagicEmojiInfo>()
    private val micOpenedLive = MutableLiveData(false)
    override val micOpened: LiveData<Boolean> = micOpenedLive
    /**
     * Registered in init and removed in exitRoom.
     */
    private val eventListener = GameEventBus.OnEventListener { o ->
        val event = o as ReceiveCmdEvent
        logTorviNo("on event received " + event.command.header.command_id)
        val body = event.body
        if (body != null) {
            // The filter needs both ids to be positive, so a body with rid 0, or any body that
            // arrives before init has set gameInfo.rid, still passes. Example: with rid 10, a body
            // rid of 12 is dropped and a body rid of 0 is handled.
            val bodyRid = body.rid
            // Ignore commands that belong to another room
            if (bodyRid > 0L && bodyRid != rid && rid > 0L) {
                return@OnEventListener
            }
        }
        logTorviNo("handle received event " + event.command.header.command_id)
        cmdHandler?.onCmdReceived(event)
    }
    /**
     * Shows the error, if any, and returns true in both cases (see onReceiveErrorStatic).
     */
    private val defaultListener = StaticRoomCmdListener()
    /**
     * Unsent chat text per uid. saveDraft removes the entry for an empty draft, so the map only
     * holds non-empty text.
     */
    private val drafts: MutableMap<Long, String> = LinkedHashMap()

    /**
     * Reads through to gameInfo, so it follows the value init writes into gameInfo.rid.
     */
    override val rid: Long
        get() = gameInfo.rid

    /**
     * Host here means the local user holds the first seat. Host-only paths such as nextDayOrNight
     * and server-side tag changes check the same flag.
     */
    override val isHost: Boolean
        get() = gameInfo.isFirstSeatSelf

    override fun isSelfInGame(): Boolean {
        return gameInfo.containsSelf()
    }

    /**
     * Scans the seats in insertion order and returns the first whose tag list holds id 2, or -1
     * when no seat has it. Example: if seats 3 and 5 both carry it and seat 3 was stored first,
     * the result is 3.
     */
    override fun getMarkedSeat(): Int {
        if (seatBloodTags.isEmpty()) return -1
        for ((seatNo, tagList) in seatBloodTags) {
            for (tag in tagList) {
                if (tag.tagId == 2) {
                    return seatNo
                }
            }
        }
        return -1
    }

    /**
     * Flattens the custom tags of every uid into one new list; the same tag id can appear more
     * than once when several uids have it.
     */
    override fun getAllCustomTags(): List<TorviNoConfig.Tag> {
        val result = ArrayList<TorviNoConfig.Tag>()
        for ((_, tags) in uidBloodTags) {
            result.addAll(tags)
        }
        return result
    }

    /**
     * The reply is only checked for an error toast.
     */
    override fun setDeployRoles(deployRoleList: List<DeployRoleData>) {
        val command = CmdGenerator.sendDeployRoles(deployRoleList)
        sendBloodCommand(command, defaultListener)
    }

    /**
     * Locks are cleared first, so null unlocks every seat in gameInfo but leaves lockSeatList
     * unchanged. A locked seat not in seatInfoMap (an empty seat) gets an empty SeatInfo. Pass
     * refresh = false when the caller publishes itself.
     */
    fun applyLockedSeats(lockedSeats: List<Int>?, refresh: Boolean = true) {
        gameInfo.seatInfoMap.values.forEach {
            if (it.status == SeatStatus.Locked) {
                // An unlocked seat becomes Seat when it has a uid and Empty otherwise, whatever
                // status it had before it was locked.
                it.status = if (it.uid > 0L) SeatStatus.Seat else SeatStatus.Empty
            }
        }
        lockedSeats?.forEach { seatNo ->
            gameInfo.seatInfoMap.getOrPut(seatNo) { SeatInfo(0L, seatNo) }.status = SeatStatus.Locked
        }
        if (lockedSeats != null) {
            // The list is written into the current room info object without a new LiveData value;
            // applySyncData later reads it back from there.
            roomInfoLive.value?.lockSeatList = lockedSeats
        }
        if (refresh) {
            publishGameInfo()
        }
    }

    /**
     * chatType -2 puts the tip among the messages that removeTransientMessages drops when a new
     * game starts.
     */
    fun showGameMsgTips(tips: String) {
        addGameMsg(GameMsg(msgContent = tips, chatType = -2))
    }

    /**
     * For a seated player in a running game the extra confirm is skipped and confirmLeaveRoomInner
     * decides. Otherwise the user confirms once, and confirmLeaveRoomInner then exits.
     */
    fun confirmLeaveRoom(onQuitEnd: (() -> Unit)?) {
        val topActivity = ActivityHelper.getCurrentActivity()
        if (gameInfo.isGameStarted && gameInfo.containsSelf()) {
            confirmLeaveRoomInner(onQuitEnd)
        } else {
            val config = MessageDialog.Config()
            config.showCancel = true
            config.confirmText = ResUtil.getString(R.string.blood_tower_leave_confirm)
            config.cancelText = ResUtil.getString(R.string.dialog_cancel)
            config.title = ResUtil.getString(R.string.blood_tower_leave_title)
            config.message = ResUtil.getString(R.string.blood_tower_leave_message)
            config.confirmListener = { confirmLeaveRoomInner(onQuitEnd) }
            val leaveRoomDialog = MessageDialog(topActivity, config)
            leaveRoomDialog.show()
        }
    }

    /**
     * Checks the game state again because it can run later, from the dialog. A seated player in a
     * running game can leave only after confirming, and only when isSelfDead is true. While alive,
     * the player gets a toast if the app is in the background, or an info dialog without a leave
     * action if it is in the foreground. Outside a running game, or when not seated, it exits at
     * once and then runs onQuitEnd.
     */
    fun confirmLeaveRoomInner(onQuitEnd: (() -> Unit)?) {
        val topActivity = ActivityHelper.getCurrentActivity()
        if (gameInfo.isGameStarted && gameInfo.containsSelf()) {
            if (isSelfDead()) {
                val config = MessageDialog.Config()
                config.showCancel = true
                config.confirmText = ResUtil.getString(R.string.blood_tower_leave_confirm)
                config.cancelText = ResUtil.getString(R.string.dialog_cancel)
                config.title = ResUtil.getString(R.string.blood_tower_leave_title)
                config.message = ResUtil.getString(R.string.blood_tower_leave_message_waiting)
                config.confirmListener = {
                    StatInst.trackButtonClick("blood_room", "dead_quit")
                    exitRoom()
                    onQuitEnd?.invoke()
                }
                val leaveRoomDialog = MessageDialog(topActivity, config)
                leaveRoomDialog.show()
            } else if (ActivityHelper.isAppInBackground()) {
                ToastUtil.show2(ResUtil.getString(R.string.blood_tower_left_in_background))
            } else {
                val config = MessageDialog.Config()
                config.showCancel = false
                config.confirmText = ResUtil.getString(R.string.dialog_got_it)
                config.title = ResUtil.getString(R.string.blood_tower_leave_title)
                config.message = ResUtil.getString(R.string.blood_tower_left_in_background)
                val leaveRoomDialog = MessageDialog(topActivity, config)
                leaveRoomDialog.show()
            }
        } else {
            exitRoom()
            onQuitEnd?.invoke()
        }
    }

    /**
     * Makes the same decision as confirmLeaveRoomInner, with two differences. A dead player whose
     * app is in the background exits without any dialog. isClose only changes the confirm button
     * text.
     */
    override fun quitRoom(isClose: Boolean, onQuitEnd: (() -> Unit)?) {
        val topActivity = ActivityHelper.getCurrentActivity()
        if (gameInfo.isGameStarted && gameInfo.containsSelf()) {
            if (isSelfDead()) {
                if (ActivityHelper.isAppInBackground()) {
                    StatInst.trackButtonClick("blood_room", "dead_quit")
                    exitRoom()
                    onQuitEnd?.invoke()
                } else {
                    val config = MessageDialog.Config()
                    config.showCancel = true
                    config.confirmText = ResUtil.getString(if (isClose) R.string.blood_tower_close_confirm else R.string.blood_tower_exit_confirm)
                    config.cancelText = ResUtil.getString(R.string.dialog_cancel)
                    config.title = ResUtil.getString(R.string.leave_room_title)
                    config.message = ResUtil.getString(R.string.blood_tower_leave_message_waiting)
                    config.confirmListener = {
                        StatInst.trackButtonClick("blood_room", "dead_quit")
                        exitRoom()
                        onQuitEnd?.invoke()
                    }
                    val leaveRoomDialog = MessageDialog(topActivity, config)
                    leaveRoomDialog.show()
                }
            } else if (ActivityHelper.isAppInBackground()) {
                ToastUtil.show2(ResUtil.getString(R.string.blood_tower_left_in_background))
            } else {
                val config = MessageDialog.Config()
                config.showCancel = false
                config.confirmText = ResUtil.getString(R.string.dialog_got_it)
                config.title = ResUtil.getString(R.string.blood_tower_room_closed_title)
                config.message = ResUtil.getString(R.string.blood_tower_left_in_background)
                val leaveRoomDialog = MessageDialog(topActivity, config)
                leaveRoomDialog.show()
            }
        } else {
            exitRoom()
            onQuitEnd?.invoke()
        }
    }

    /**
     * Only the case outside a running game with the app in the foreground gets its own confirm
     * dialog. Every other case goes straight to quitRoom, as does the confirm button, and quitRoom
     * may show a dialog of its own.
     */
    override fun confirmQuit(isClose: Boolean, onQuitEnd: (() -> Unit)?) {
        val topActivity = ActivityHelper.getCurrentActivity()
        if (gameInfo.isGameStarted && gameInfo.containsSelf()) {
            quitRoom(isClose, onQuitEnd)
        } else if (ActivityHelper.isAppInBackground()) {
            quitRoom(isClose, onQuitEnd)
        } else {
            val config = MessageDialogNew.Config()
            config.showCancel = true
            config.confirmText = ResUtil.getString(if (isClose) R.string.blood_tower_close_confirm else R.string.bomb_cat_exit_confirm)
            config.cancelText = ResUtil.getString(R.string.dialog_cancel)
            config.title = ResUtil.getString(if (isClose) R.string.blood_tower_leave_title else R.string.leave_room_title)
            config.message = ResUtil.getString(if (isClose) R.string.blood_tower_close_message else R.string.leave_room_message)
            config.confirmListener = { quitRoom(isClose, onQuitEnd) }
            val quitDialog = MessageDialogNew(topActivity, config)
            quitDialog.show()
        }
    }

    /**
     * Tag 99 is looked up in the map that matches the current room type: the blood map unless the
     * game type in the room info is party wolf. A seat with no stored tags gives false.
     */
    fun isSelfDead(): Boolean {
        val mySeat = gameInfo.findSelfSeat()
        val selfTags = seatBloodTags[mySeat]
        val gameType = roomInfoLive.value?.gameType ?: 0
        // Tag 99 on the own seat allows leaving a running game
        return if (GameType.isPartyWolf(gameType)) {
            seatPartyWolfTags[mySeat]?.filter { it.tagId == 99 }?.isNotEmpty() == true
        } else {
            selfTags?.filter { it.tagId == 99 }?.isNotEmpty() == true
        }
    }

    override fun getDraft(uid: Long): String = drafts[uid] ?: ""

    override fun saveDraft(uid: Long, draft: String) {
        if (draft.isEmpty()) {
            drafts.remove(uid)
        } else {
            drafts[uid] = draft
        }
    }

    /**
     * The reply goes to onSyncResultStatic through RoomInfoCmdListener.
     */
    private fun startSyncBloodRoom() {
        WSLogUtil.logErrorWithLevel(logTag, 10001, "start sync blood room! rid=$rid")
        val command = CmdGenerator.sendCommand1009()
        sendBloodCommand(command, RoomInfoCmdListener(this))
    }

    /**
     * A start time different from the stored one marks a new game. Transient messages are removed
     * at once, and the flag tells the reply handler to reset the tags first. Example: a stored 0
     * and a startTimeMs of 5000 set the flag; equal values leave it false.
     */
    fun syncBlood(startTimeMs: Long) {
        val isGameStart = Ref.BooleanRef()
        if (gameInfo.gameStartTime != startTimeMs) {
            removeTransientMessages()
            isGameStart.element = true
        }
        val command = CmdGenerator.sendCommand6001()
        sendBloodCommand(command, TorviNoSyncListener(this, isGameStart))
    }

    /**
     * Drops chat types 3, -2 and 2, which include the tips from showGameMsgTips and the notice
     * messages from onNoticeChanged; all other messages stay.
     */
    private fun removeTransientMessages() {
        val transientMsgs = gameMsgs.filter {
            it.chatType == 3 || it.chatType == -2 || it.chatType == 2
        }
        gameMsgs.removeAll(transientMsgs)
        publishGameMsgs()
    }

    /**
     * Clears the blood custom tags and both seat tag maps, publishes the empty maps, and then
     * calls the view's onError.
     */
    fun onGameStart() {
        uidBloodTags.clear()
        seatBloodTags.clear()
        seatBloodTagsLive.value = seatBloodTags
        seatPartyWolfTags.clear()
        seatPartyWolfTagsLive.value = seatPartyWolfTags
        viewRef?.get()?.onError()
    }

    /**
     * With a view attached, the view handles the message through onMessage; only when no view is
     * attached does this method exit the room itself.
     */
    fun showErrorAndExit(message: String) {
        ToastUtil.show2(message)
        if (viewRef?.get() != null) {
            viewRef?.get()?.onMessage(message)
        } else {
            exitRoom()
        }
    }

    /**
     * Applies a full room snapshot. A snapshot outside the blood mode only marks the room as
     * synced and changes nothing else.
     */
    fun updateGameInfo(roomInfo: CMD_1009_SyncRoomInfo) {
        synced = true
        WSLogUtil.logErrorWithLevel(logTag, 10001, "updateGameInfo! $roomInfo")
        if (!roomInfo.isBloodMode) {
            return
        }
        // The old map is kept so that SeatInfo objects are reused by seat number, which keeps role
        // and tag from the last game sync. Seats missing from the snapshot are dropped.
        val tmpSeatInfoMap = gameInfo.seatInfoMap
        // Players can speak only when a game has started and it is not night; every rebuilt seat
        // gets this value.
        val needUpdateTime = gameInfo.gameStartTime > 0L && !gameInfo.isNight

        gameInfo.gameType = roomInfoLive.value?.gameType ?: 0

        gameInfo.seatInfoMap = LinkedHashMap()
        roomInfo.room_player_list.forEach {
            var seatInfo = tmpSeatInfoMap[it.seat]
            if (seatInfo == null) {
                seatInfo = SeatInfo(it.uid, it.seat)
            }
            // Unknown server states count as Seat.
            seatInfo.status = when (it.state) {
                PlayerState.OffLine.server_state_value -> SeatStatus.Offline
                PlayerState.Live.server_state_value -> SeatStatus.Leave
                PlayerState.OnLine.server_state_value -> SeatStatus.Seat
                PlayerState.QUIT.server_state_value -> SeatStatus.Quit
                else -> SeatStatus.Seat
            }
            seatInfo.canSpeak = needUpdateTime
            seatInfo.uid = it.uid
            gameInfo.seatInfoMap[seatInfo.seat] = seatInfo
        }
        gameInfo.roomName = roomInfo.roomName
        // Counts onlookers plus players who have not quit. Example: 3 onlookers and 5 players, one
        // of them QUIT, give 7.
        gameInfo.roomUserNum = roomInfo.num_onlookers + roomInfo.room_player_list.filter {
            it.state != PlayerState.QUIT.server_state_value
        }.size
        gameInfo.forbidMicSeats = roomInfo.forbidden_mic_seat?.toList() ?: emptyList()
        setMagicEmojiMap(roomInfo.magic_emoji_info)
        changeRoomInfo(roomInfo)

        // When game data is present, a new start time resets the tags first and then the sync is
        // applied. Without game data, a room still marked Gaming is closed through
        // onGameEnd(null), which publishes, so the lock step here skips its own publish. An idle
        // room just applies the locks and publishes.
        val bloodGameInfo = roomInfo.bloodGameInfo
        if (bloodGameInfo != null) {
            if (gameInfo.gameStartTime != bloodGameInfo.startTimeMs) {
                onGameStart()
            }
            // applySyncData reads the locked seats from roomInfoLive, which changeRoomInfo above
            // has set (directly when on the main thread), so that call has to stay before this
            // one.
            applySyncData(bloodGameInfo)
        } else if (gameInfo.roomStatus == RoomStatus.Gaming) {
            applyLockedSeats(roomInfo.locked_seat, false)
            onGameEnd(null)
        } else {
            applyLockedSeats(roomInfo.locked_seat)
        }
        // A positive chartered type loads the private room data; otherwise any old private room is
        // cleared.
        if (roomInfo.chartered_room_type > 0) {
            requestPrivateRoom(roomInfo)
        } else {
            privateRoomLive.value = null
        }
        viewRef?.get()?.onReadyChanged(roomInfo.showBloodNewbie, roomInfo.bloodNewbieXpCount)
    }

    /**
     * Replaces the whole map, so emojis of seats missing from the new info are removed; null
     * leaves the map empty.
     */
    private fun setMagicEmojiMap(magicEmojiInfo: HashMap<Int, RoomMagicEmojiInfo>?) {
        magicEmojiMap.clear()
        if (magicEmojiInfo != null) {
            magicEmojiMap.putAll(magicEmojiInfo)
        }
    }

    /**
     * Applies a room info push with the same seat rebuild as updateGameInfo, but never touches
     * game data and publishes only once, at the end. An empty player list shows a toast and goes
     * to showErrorAndExit.
     */
    fun onRoomInfoUpdate(roomInfo: CMD_2001_RoomInfo) {
        if (CollectionUtil.isEmpty(roomInfo.player_list)) {
            ToastUtil.showById(R.string.blood_tower_room_empty)
            showErrorAndExit("")
            return
        }
        logTorviNo("on room info update ${roomInfo.player_list.map { it.uid }}")
        val tmpSeatInfoMap = gameInfo.seatInfoMap
        val needUpdateTime = gameInfo.gameStartTime > 0L && !gameInfo.isNight
        gameInfo.seatInfoMap = LinkedHashMap()
        roomInfo.player_list.forEach {
            var seatInfo = tmpSeatInfoMap[it.seat]
            if (seatInfo == null) {
                seatInfo = SeatInfo(it.uid, it.seat)
            }
            seatInfo.status = when (it.state) {
                PlayerState.OffLine.server_state_value -> SeatStatus.Offline
                PlayerState.Live.server_state_value -> SeatStatus.Leave
                PlayerState.OnLine.server_state_value -> SeatStatus.Seat
                PlayerState.QUIT.server_state_value -> SeatStatus.Quit
                else -> SeatStatus.Seat
            }
            seatInfo.canSpeak = needUpdateTime
            seatInfo.uid = it.uid
            gameInfo.seatInfoMap[seatInfo.seat] = seatInfo
        }
        gameInfo.roomName = roomInfo.name
        gameInfo.roomUserNum = roomInfo.num_onlookers + roomInfo.player_list.filter {
            it.state != PlayerState.QUIT.server_state_value
        }.size
        gameInfo.forbidMicSeats = roomInfo.forbidden_mic_seat?.toList() ?: emptyList()
        setMagicEmojiMap(roomInfo.magic_emoji_info)
        // The locks go into the new map before changeRoomInfo and before the single
        // publishGameInfo below.
        applyLockedSeats(roomInfo.locked_seat, refresh = false)
        changeRoomInfo(roomInfo)
        publishGameInfo()
        if (roomInfo.chartered_room_type > 0) {
            requestPrivateRoom(roomInfo)
        } else {
            privateRoomLive.value = null
        }
    }

    /**
     * Applies a game sync; null is ignored. The seat map is rebuilt from the player list of the
     * sync, which would lose the Locked status of seats. So the locked seats are read from the
     * room info first and laid back on at the end.
     */
    private fun applySyncData(syncInfo: CMD_6001_BTRspSync?) {
        syncInfo ?: return
        gameInfo.gameStartTime = syncInfo.startTimeMs
        gameInfo.gameType = roomInfoLive.value?.gameType ?: 0
        gameInfo.dayTime = syncInfo.dayTime
        gameInfo.turn = syncInfo.turn
        gameInfo.roomStatus = if (syncInfo.isGaming) RoomStatus.Gaming else RoomStatus.Idle
        gameInfo.gameStatus = syncInfo.state
        gameInfo.mode = syncInfo.mode
        val tmpSeatInfoMap = gameInfo.seatInfoMap
        val lockedSeats = roomInfoLive.value?.lockSeatList
        gameInfo.seatInfoMap = LinkedHashMap()
        syncInfo.playerList.forEach {
            // A seat seen for the first time starts as Seat, with canSpeak taken from the day
            // flag. A known seat keeps its SeatInfo object and its status.
            val seatInfo = tmpSeatInfoMap[it.seat] ?: SeatInfo(
                it.playerUid, it.seat, it.role, it.camp,
                SeatStatus.Seat, gameInfo.isDayTime
            )
            seatInfo.uid = it.playerUid
            seatInfo.role = it.role
            seatInfo.tag = it.camp
            seatInfo.canSpeak = gameInfo.isDayTime
            gameInfo.seatInfoMap[it.seat] = seatInfo
            // Tags are merged per seat only after its SeatInfo is stored, because the tag lookup
            // needs the uid of that seat.
            mergeSeatTags(it.seat, it.tags)
        }
        if (syncInfo.state == GameStatus.Voting.value) {
            val voteInfo = syncInfo.voteInfo
            // The vote window opens only when more than one unit of time is left. Example:
            // deadline 10 and current 9 leave 1, which shows nothing; deadline 12 shows the
            // window. The first seat gets onVoteUpdate, everyone else gets onVoteResult.
            if (voteInfo != null && voteInfo.showVoteWindow &&
                voteInfo.deadline - voteInfo.currentTimestamp > 1L
            ) {
                if (!gameInfo.isFirstSeatSelf) {
                    viewRef?.get()?.onVoteResult(voteInfo)
                } else {
                    viewRef?.get()?.onVoteUpdate(voteInfo)
                }
            }
        } else {
            viewRef?.get()?.onStart2()
        }
        applyLockedSeats(lockedSeats, refresh = false)
        publishGameInfo()
    }

    /**
     * Keeps the locally set tags of a seat that the server does not send and adds the server's tags.
     */
    fun mergeSeatTags(seatNo: Int, tagIds: List<Int>?) {
        // Type-one tags are never kept locally, since the server list replaces them; for the first
        // seat, custom tags are dropped as well. The server ids come first. Example: server ids
        // [5] plus local tags 5 (type-one) and 7 (neither type-one nor custom) give [5, 7].
        if (GameType.isPartyWolf(gameInfo.gameType)) {
            val localTagIds = if (gameInfo.isFirstSeatSelf) {
                (seatPartyWolfTags[seatNo] ?: ArrayList())
                    .filter { !(it.isTypeOne() || it.isCustom()) }
                    .map { it.tagId }
            } else {
                (seatPartyWolfTags[seatNo] ?: ArrayList())
                    .filter { !it.isTypeOne() }
                    .map { it.tagId }
            }
            val mergedIds = ArrayList<Int>()
            if (tagIds != null) {
                mergedIds.addAll(tagIds)
            }
            mergedIds.addAll(localTagIds)
            updateSeatPartyWolfTags(seatNo, mergedIds)
        } else {
            val localTagIds = if (gameInfo.isFirstSeatSelf) {
                (seatBloodTags[seatNo] ?: ArrayList())
                    .filter { !(it.isTypeOne() || it.isCustom()) }
                    .map { it.tagId }
            } else {
                (seatBloodTags[seatNo] ?: ArrayList())
                    .filter { !it.isTypeOne() }
                    .map { it.tagId }
            }
            val mergedIds = ArrayList<Int>()
            if (tagIds != null) {
                mergedIds.addAll(tagIds)
            }
            mergedIds.addAll(localTagIds)
            updateSeatBloodTags(seatNo, mergedIds)
        }
    }

    /**
     * Ids are resolved with the uid of the seat, or 0 for an unknown seat. Ids with no matching
     * tag are dropped, and toSet removes repeats while keeping the first order. null stores an
     * empty list. The same map object is then published.
     */
    private fun updateSeatBloodTags(seatNo: Int, tags: List<Int>?) {
        val uid = gameInfo.seatInfoMap[seatNo]?.uid ?: 0L
        seatBloodTags[seatNo] = tags?.mapNotNull {
            findBloodTag(uid, it)
        }?.toSet()?.toList() ?: ArrayList()
        seatBloodTagsLive.value = seatBloodTags
    }

    private fun updateSeatPartyWolfTags(seatNo: Int, tags: List<Int>?) {
        val uid = gameInfo.seatInfoMap[seatNo]?.uid ?: 0L
        seatPartyWolfTags[seatNo] = tags?.mapNotNull {
            findPartyWolfTag(uid, it)
        }?.toSet()?.toList() ?: ArrayList()
        seatPartyWolfTagsLive.value = seatPartyWolfTags
    }

    /**
     * Unknown seats are ignored. The first seat sends only the type-one ids to the server and
     * waits for onBloodTagStatic to store the full list. Any other player stores the change
     * locally at once.
     */
    override fun setSeatTags(seatNo: Int, labelIdList: List<Int>) {
        val seatInfo = gameInfo.seatInfoMap[seatNo] ?: return
        val tagsToSet = labelIdList.mapNotNull { lookupBloodTag(seatInfo.uid, it) }.toSet().toList()
        if (gameInfo.isFirstSeatSelf) {
            sendLabelOp(
                seatInfo.uid,
                tagsToSet.filter { it.isTypeOne() }.map { it.tagId },
                RoomPlayersCmdListener(this, seatNo, labelIdList)
            )
        } else {
            updateSeatBloodTags(seatNo, labelIdList)
        }
    }

    /**
     * Party wolf version of setSeatTags; the reply for the first seat goes to
     * onPartyWolfTagStatic.
     */
    override fun setPartyWolfSeatTags(seatNo: Int, labelIdList: List<Int>) {
        val seatInfo = gameInfo.seatInfoMap[seatNo] ?: return
        val tagsToSet =
            labelIdList.mapNotNull { lookupPartyWolfTag(seatInfo.uid, it) }.toSet().toList()
        if (gameInfo.isFirstSeatSelf) {
            sendLabelOp(
                seatInfo.uid,
                tagsToSet.filter { it.isTypeOne() }.map { it.tagId },
                RoomSeatsCmdListener(this, seatNo, labelIdList)
            )
        } else {
            updateSeatPartyWolfTags(seatNo, labelIdList)
        }
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes the stored tags. For an
     * unknown uid it returns a new empty list, which is not stored.
     */
    override fun getCustomTags(uid: Long): MutableList<TorviNoConfig.Tag> {
        return uidBloodTags[uid] ?: ArrayList()
    }

    override fun getPartyWolfCustomTags(uid: Long): MutableList<PartyWolfConfig.Tag> {
        return uidPartyWolfTags[uid] ?: ArrayList()
    }

    /**
     * Mode tags come in the order of the config's tag list, filtered by the ids of the mode; an
     * unknown mode gives none. The custom tags of the uid follow, so findPartyWolfTag picks a mode
     * tag over a custom tag with the same id.
     */
    override fun getPartyWolfTags(uid: Long, gameType: Int): List<PartyWolfConfig.Tag> {
        val partyWolfConfig = PartyWolfConfigProvider.getInstance().getConfig()
        val partyWolfConfigMode = partyWolfConfig.getMode(gameType)
        val modeTags = ArrayList<PartyWolfConfig.Tag>()
        partyWolfConfig.config.tagList.forEach {
            if (partyWolfConfigMode?.tags?.contains(it.tagId) == true) {
                modeTags.add(it)
            }
        }
        val allTags = ArrayList<PartyWolfConfig.Tag>()
        allTags.addAll(modeTags)
        allTags.addAll(getPartyWolfCustomTags(uid))
        return allTags
    }

    /**
     * Same as getPartyWolfTags, but uses the BTConfigProvider config and the blood custom tags.
     */
    override fun getBloodTags(uid: Long, gameType: Int): List<TorviNoConfig.Tag> {
        val customModeConfig = BTConfigProvider.getInstance().getConfig()
        val mode = customModeConfig.getMode(gameType)
        val modeTags = ArrayList<TorviNoConfig.Tag>()
        customModeConfig.config.tagList.forEach {
            if (mode?.tags?.contains(it.tagId) == true) {
                modeTags.add(it)
            }
        }
        val allTags = ArrayList<TorviNoConfig.Tag>()
        allTags.addAll(modeTags)
        allTags.addAll(getCustomTags(uid))
        return allTags
    }

    /**
     * Resolves against the current gameInfo.gameType, so the same id can resolve to a different
     * tag after the game type changes.
     */
    fun findBloodTag(uid: Long, tagId: Int): TorviNoConfig.Tag? {
        return getBloodTags(uid, gameInfo.gameType).firstOrNull { it.tagId == tagId }
    }

    fun findPartyWolfTag(uid: Long, tagId: Int): PartyWolfConfig.Tag? {
        return getPartyWolfTags(uid, gameInfo.gameType).firstOrNull { it.tagId == tagId }
    }

    private fun lookupBloodTag(uid: Long, tagId: Int): TorviNoConfig.Tag? {
        return findBloodTag(uid, tagId)
    }

    private fun lookupPartyWolfTag(uid: Long, tagId: Int): PartyWolfConfig.Tag? {
        return findPartyWolfTag(uid, tagId)
    }

    /**
     * A tag with the same id is removed first, so the new tag replaces it and moves to the end.
     * The put stores the list when the uid had none yet.
     */
    override fun addCustomTag(uid: Long, customTag: TorviNoConfig.Tag) {
        val tags = getCustomTags(uid)
        tags.firstOrNull { it.tagId == customTag.tagId }?.let { tags.remove(it) }
        tags.add(customTag)
        uidBloodTags[uid] = tags
    }

    /**
     * Removes by tag id, not by object.
     */
    override fun removeCustomTag(uid: Long, customTag: TorviNoConfig.Tag) {
        val tags = getCustomTags(uid)
        tags.firstOrNull { it.tagId == customTag.tagId }?.let { tags.remove(it) }
        uidBloodTags[uid] = tags
    }

    override fun addPartyWolfCustomTag(uid: Long, customTag: PartyWolfConfig.Tag) {
        val tags = getPartyWolfCustomTags(uid)
        tags.firstOrNull { it.tagId == customTag.tagId }?.let { tags.remove(it) }
        tags.add(customTag)
        uidPartyWolfTags[uid] = tags
    }

    override fun removePartyWolfCustomTag(uid: Long, customTag: PartyWolfConfig.Tag) {
        val tags = getPartyWolfCustomTags(uid)
        tags.firstOrNull { it.tagId == customTag.tagId }?.let { tags.remove(it) }
        uidPartyWolfTags[uid] = tags
    }

    /**
     * A rid that is not positive skips the request and only runs the callback. A success without
     * data keeps the previous private room, and a failure clears it; the callback runs in both
     * cases.
     */
    override fun requestPrivateRoom(
        simpleInfo: RoomSimpleInfo,
        onPrivateRoomResult: (() -> Unit)?,
    ) {
        if (simpleInfo.rid <= 0L) {
            onPrivateRoomResult?.invoke()
            return
        }
        val req = WKNetWorkApi.getRoomService().getCharteredRoomInfo(simpleInfo.rid, simpleInfo.roomOwnerId)
        val handle = DisposableBundle()
        ApiHelper.request(req, object : BaseAutoObserver<BaseResponse<PrivateRoom>>(handle) {
            override fun onSuccess(response: BaseResponse<PrivateRoom>?) {
                val data = response?.data
                if (data != null) {
                    privateRoomLive.value = data
                }
                onPrivateRoomResult?.invoke()
            }

            override fun onFailure(e: NetworkThrowable) {
                privateRoomLive.value = null
                onPrivateRoomResult?.invoke()
            }
        })
    }

    /**
     * Only a successful response with loaded room info changes anything. is_follower becomes true
     * for follow 1 and false for any other value, and the same object is set again to notify
     * observers. A failure only shows a toast.
     */
    override fun followRoom(roomId: Long, follow: Long) {
        val req = WKNetWorkApi.getRoomService().followCharteredRoom(roomId, follow)
        val handle = DisposableBundle()
        ApiHelper.request(req,
            object : BaseAutoObserver<BaseResponse<Void>>(handle) {
                override fun onSuccess(response: BaseResponse<Void>) {
                    if (response.isSuccessful) {
                        val roomData = privateRoomLive.value
                        val roomInfo = roomData?.room_info
                        if (roomInfo != null) {
                            roomInfo.is_follower = follow == 1L
                            privateRoomLive.value = roomData
                        }
                    }
                }

                override fun onFailure(throwable: NetworkThrowable?) {
                    if (throwable != null) {
                        ToastUtil.show2(throwable.message)
                    }
                }
            })
    }

    /**
     * Every request shares one request tag, which exitRoom also passes to SocketInstance.
     */
    private fun sendBloodCommand(command: CommandOut, listener: CmdListener<*>) {
        SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_BLOOD_TOWER", listener)
    }

    private fun logTorviNo(msg: String) {
        ApiService.getService(WkApi::class.java).log("[TorviNoL][WSLogUtil]: $msg")
    }

    override fun attachView(gameView: IBloodGameView) {
        viewRef = WeakReference(gameView)
    }

    /**
     * The share mode falls back to an empty Mode when the config has none for the game type. The
     * stat is tracked after the dialog is shown.
     */
    override fun shareRoom(activity: BaseActivity) {
        val gameType = roomInfo.value?.gameType ?: 0
        val mode = BTConfigProvider.getInstance().getConfig().getMode(gameType) ?: TorviNoConfig.Mode()
        val simpleInfo = roomInfo.value
        val shareRoomInfo = RoomInfo()
        shareRoomInfo.rid = rid.toInt()
        shareRoomInfo.cover = simpleInfo?.roomCover ?: ""
        shareRoomInfo.name = simpleInfo?.roomName ?: ""
        shareRoomInfo.owner = simpleInfo?.roomOwnerId ?: 0L
        shareRoomInfo.room_type = 1
        shareRoomInfo.follower_num = simpleInfo?.roomUserNum ?: 0
        val shareData = CommonShareData(shareRoomInfo)
        ShareDialog(activity, shareData) {
            WX_SNS.getInstance().shareTorviNo(rid, mode)
        }.show()
        StatInst.trackButtonClick("blood_room", "invite")
    }

    private fun requestNextDay() {
        logTorviNo("req next day, current=gameInfo.turn")
        val command = CmdGenerator.sendCommand6002()
        sendBloodCommand(command, RoomStartCmdListener(this))
    }

    /**
     * Stops background music before sending the bare 1005 command. exitRoom calls this before it
     * unregisters the event listener.
     */
    fun requestLeaveRoom() {
        musicHelper.stopBgmPlay()
        val command = CmdGenerator.buildBareCommand(1005)
        sendBloodCommand(command, defaultListener)
    }

    /**
     * Only the first seat can advance the phase; for anyone else the request is logged and not
     * sent.
     */
    override fun nextDayOrNight() {
        if (gameInfo.isFirstSeatSelf) {
            requestNextDay()
        } else {
            logTorviNo("error not game host")
        }
    }

    /**
     * Publishes even when the uid has no conversation.
     */
    override fun clearUnread(uid: Long) {
        conversationMap[uid]?.unreadNum = 0
        notifyConversationsChanged()
    }

    /**
     * Uses the same generator as sendGameAction, but with 1 instead of 2 as the fourth argument.
     */
    override fun sendTextMsg(msg: String, type: Int, targetUid: Long) {
        val command = CmdGenerator.sendChatContent(targetUid, msg, type, 1, "")
        sendBloodCommand(command, defaultListener)
    }

    override fun getActionTable(listener: CmdListener<CMD_6003_BTRspActionTable>) {
        val command = CmdGenerator.sendCommand6003()
        sendBloodCommand(command, listener)
    }

    override fun sendGameAction(
        content: String, type: Int, targetUid: Long,
        extra: String, listener: CmdListener<AbsCmdInBody>?,
    ) {
        val command = CmdGenerator.sendChatContent(targetUid, content, type, 2, extra)
        sendBloodCommand(command, listener ?: defaultListener)
    }

    override fun kickOut(
        targetUid: Long,
        kickOutType: Int,
        listener: CmdListener<AbsCmdInBody>?,
    ) {
        val command = CmdGenerator.kickUser(targetUid, kickOutType)
        sendBloodCommand(command, listener ?: defaultListener)
    }

    fun changeGameType(gameType: Int, listener: CmdListener<*>?) {
        val command = CmdGenerator.sendGameTypeOnly(gameType)
        sendBloodCommand(command, listener ?: defaultListener)
    }

    override fun endGame(winCamp: Int) {
        val command = CmdGenerator.sendWinCamp(winCamp)
        sendBloodCommand(command, defaultListener)
    }

    override fun requestMusic(musicId: Long) {
        musicHelper.resyncMusicState()
        val command = CmdGenerator.sendSongOrderType1058(1, musicId.toInt(), 0)
        sendBloodCommand(command, defaultListener)
    }

    override fun pickUp(targetUid: Long) {
        val command = CmdGenerator.sendTargetUid6008(targetUid)
        sendBloodCommand(command, defaultListener)
    }

    /**
     * The voice room is entered before the mic opens, and the LiveData changes before the server
     * is told. The 1021 state command is sent without a reply listener.
     */
    override fun openMic() {
        voiceEngine.enterRoom(rid)
        voiceEngine.openMic()
        micOpenedLive.value = true
        val command = CmdGenerator.sendStateCode1021(1)
        SocketInstance.getInstance().sendCommand(command)
    }

    override fun closeMic() {
        voiceEngine.closeMic()
        micOpenedLive.value = false
        val command = CmdGenerator.sendStateCode1021(2)
        SocketInstance.getInstance().sendCommand(command)
    }

    /**
     * Finds the local user's seat by uid and sends -1 when the user is not seated. A successful
     * reply makes the view refresh through onRefreshStatic.
     */
    override fun sendRoomMsg(msg: String) {
        val seatInfo = gameInfo.seatInfoMap.values.firstOrNull {
            it.uid == gameInfo.getSelfUserId()
        }
        val command = CmdGenerator.sendSeatWord(
            UserInfoProvider.getInstance().getNickname(),
            msg,
            seatInfo?.seat ?: -1,
            rid,
        )
        sendBloodCommand(command, RoomStateCmdListener(this))
    }

    override fun modifyNotice(notice: String) {
        val command = CmdGenerator.sendNotice1062(notice)
        sendBloodCommand(command, object : CmdListener<AbsCmdInBody> {
            override fun onCommand(commandIn: CommandIn?, body: AbsCmdInBody?, error: CmdInError?): Boolean {
                if (error != null) {
                    ToastUtil.show2(error.errStr)
                }
                return true
            }
        })
    }

    override fun isUserOnSeat(uid: Long): Boolean {
        return gameInfo.hasUser(uid)
    }

    /**
     * After the new list is published, the mic is closed if the local user's seat can no longer
     * use it; closeMic also tells the server.
     */
    fun onMicForbidChange(body: CMD_3040_MicForbidChange) {
        gameInfo.forbidMicSeats = body.forbiddenMicSeats?.toList() ?: emptyList()
        publishGameInfo()
        if (!gameInfo.canUseMic(gameInfo.findSelfSeat())) {
            closeMic()
        }
    }

    /**
     * For msgType 2, an existing message with the same key or the same text is looked up. If the
     * new message is sent by me, its fields are copied into the old entry and nothing else runs,
     * not even a publish. Otherwise the message is appended, chat types 1 and 2 update their
     * conversation, and the list is published on the main thread.
     */
    override fun addGameMsg(msg: GameMsg) {
        logTorviNo("on new msg $msg")
        if (msg.msgType == 2) {
            val existingMsg = gameMsgs.firstOrNull {
                it.getMessageKey() == msg.getMessageKey() || it.msgContent == msg.msgContent
            }
            if (existingMsg != null && msg.isSentByMe) {
                copyMsgFields(existingMsg, msg)
                return
            }
            gameMsgs.add(msg)
        } else {
            gameMsgs.add(msg)
        }
        if (msg.chatType == 2 || msg.chatType == 1) {
            updateConversationFromMsg(msg)
        }
        publishGameMsgsOnMain()
    }

    /**
     * LiveData.setValue must run on the main thread, so calls from other threads are posted there.
     */
    private fun publishGameMsgsOnMain() {
        if (ThreadUtil.isMainThread()) {
            publishGameMsgs()
        } else {
            ThreadUtil.runOnMainThread { publishGameMsgs() }
        }
    }

    private fun updateConversationFromMsg(msg: GameMsg) {
        // -1000 is the id of the team conversation
        val targetUid = if (msg.chatType == 2) {
            -1000L
        } else if (msg.isSentByMe) {
            msg.receiverUid
        } else {
            msg.senderUid
        }
        // Only conversations that refreshConversations has already created are updated. The unread
        // count grows by one only for status 0 messages from others. Observers are notified in
        // every case.
        if (conversationMap.containsKey(targetUid)) {
            val data = conversationMap[targetUid]
            data?.lastMsg = when (msg.msgType) {
                1 -> msg.msgContent
                2 -> ResUtil.getString(R.string.blood_tower_last_msg_voice)
                else -> ResUtil.getString(R.string.blood_tower_last_msg_other)
            }
            data?.lastMsgTime = msg.timestampMs
            if (msg.status == 0 && !msg.isSentByMe) {
                val count = data?.unreadNum ?: 0
                data?.unreadNum = count + 1
            }
        }
        notifyConversationsChanged()
    }

    /**
     * Copies content and routing fields but not msgType, and keeps the old object in its place in
     * the list.
     */
    private fun copyMsgFields(target: GameMsg, source: GameMsg) {
        target.senderUid = source.senderUid
        target.senderSeat = source.senderSeat
        target.receiverUid = source.receiverUid
        target.receiverSeat = source.receiverSeat
        target.msgContent = source.msgContent
        target.chatType = source.chatType
        target.bubbleId = source.bubbleId
        target.timestampMs = source.timestampMs
        target.ext = source.ext
        target.flags = source.flags
        target.status = source.status
    }

    fun onReceiveGift(body: CMD_2012_ReceiveGift) {
        viewRef?.get()?.onGiftReceived(body)
    }

    /**
     * Both paths set the value and then rebuild the conversations, because the conversations
     * depend on the seats, roles and game state just published.
     */
    fun publishGameInfo() {
        logTorviNo("game info change: \n$gameInfo")
        WSLogUtil.recordLog(logTag, 10001, "game info change: \n$gameInfo")
        if (ThreadUtil.isMainThread()) {
            gameInfoLive.value = gameInfo
            WSLogUtil.recordLog(logTag, 10001, "game info change: over1")
            refreshConversations()
        } else {
            ThreadUtil.runOnMainThread {
                gameInfoLive.value = gameInfo
                WSLogUtil.recordLog(logTag, 10001, "game info change: over2")
                refreshConversations()
            }
        }
    }

    /**
     * Rebuilds conversationMap with the team entry under -1000 first, then one entry per occupied
     * seat except the current user's, in seat map order. Existing entries are reused so unread
     * counts survive; the clear and putAll drop the entries of users no longer seated.
     */
    private fun refreshConversations() {
        val conversations = LinkedHashMap<Long, GameConversationData>()
        // The team chat needs the evilChannel flag of the mode, read from the config that matches
        // the game type.
        val enableChat = if (GameType.isPartyWolf(gameInfo.gameType)) {
            val mode = PartyWolfConfigProvider.getInstance().getConfig().getMode(gameInfo.gameType)
            mode?.evilChannel == true
        } else {
            val mode = BTConfigProvider.getInstance().getConfig().getMode(gameInfo.gameType)
            mode?.evilChannel == true
        }
        if (GameType.isPartyWolf(gameInfo.gameType)) {
            val myPartyWolfRole = gameInfo.getSelfPartyWolfRole()
            val isBadActPlayer =
                myPartyWolfRole != null && myPartyWolfRole.camp == BloodTwCampType.Bad.type
            // For party wolf, the team entry needs a started game, a bad-camp role or the first
            // seat, the channel flag, and a role name different from the party_wolf_role_no_chat
            // string.
            if (gameInfo.isGameStarted && (isBadActPlayer || gameInfo.isFirstSeatSelf) &&
                myPartyWolfRole?.name != ResUtil.getString(R.string.party_wolf_role_no_chat) && enableChat
            ) {
                conversations[-1000L] = conversationMap[-1000L] ?: GameConversationData(-1000L, 2)
            }
        } else {
            val myRole = gameInfo.getSelfRole()
            val isBadActPlayer = myRole != null && myRole.camp == BloodTwCampType.Bad.type
            if (gameInfo.isGameStarted && (isBadActPlayer || gameInfo.isFirstSeatSelf) && enableChat) {
                conversations[-1000L] = conversationMap[-1000L] ?: GameConversationData(-1000L, 2)
            }
        }
        gameInfo.seatInfoMap.forEach { (_, seatInfo) ->
            if (seatInfo.uid > 0L &&
                !UserInfoProvider.getInstance().isCurrentUser(seatInfo.uid)
            ) {
                // Seat number and role are refreshed on every rebuild.
                var data = conversationMap[seatInfo.uid]
                if (data == null) {
                    data = GameConversationData(seatInfo.uid, 1)
                    conversationMap[seatInfo.uid] = data
                }
                data.seatNo = seatInfo.seat
                data.roleId = seatInfo.role
                conversations[seatInfo.uid] = data
            }
        }
        conversationMap.clear()
        conversationMap.putAll(conversations)
        notifyConversationsChanged()
    }

    private fun notifyConversationsChanged() {
        conversationsLive.value = conversationMap
    }

    private fun publishGameMsgs() {
        gameMsgsLive.value = gameMsgs
    }

    /**
     * Posts a FloatUpdateEvent on every call, from whatever thread the call runs on.
     */
    fun changeRoomInfo(roomInfo: RoomSimpleInfo) {
        logTorviNo("room info change: $roomInfo")
        if (ThreadUtil.isMainThread()) {
            roomInfoLive.value = roomInfo
        } else {
            ThreadUtil.runOnMainThread {
                roomInfoLive.value = roomInfo
            }
        }
        EventBus.getDefault().post(FloatUpdateEvent(roomInfo.rid.toString()))
    }

    /**
     * Only a push for the current room applies. The game type is written into the current room
     * info object, whichever of the two body types it is, and that object is republished; gameInfo
     * gets the new type too.
     */
    fun onGameTypeChanged(changeGameType: CMD_2018_ChangeGameType) {
        if (gameInfo.rid == changeGameType.rid) {
            roomInfoLive.value?.let {
                if (it is CMD_1009_SyncRoomInfo) {
                    it.game_type = changeGameType.game_type
                    changeRoomInfo(it)
                }
                if (it is CMD_2001_RoomInfo) {
                    it.game_type = changeGameType.game_type
                    changeRoomInfo(it)
                }
            }
            gameInfo.gameType = changeGameType.game_type
            publishGameInfo()
        }
    }

    fun onDanmu(danmu: CMD_2009_Danmu) {
        viewRef?.get()?.onDanmu(danmu)
    }

    /**
     * The 6005 label command carries the uid of the target, not the seat number.
     */
    private fun sendLabelOp(uid: Long, labelIdList: List<Int>, cmdListener: CmdListener<AbsCmdInBody>) {
        val command = CmdGenerator.sendCommand6005(uid, labelIdList)
        sendBloodCommand(command, cmdListener)
    }

    private fun reportRoomShown() {
        StatInst.startDurationTimer(gameInfo.rid)
    }

    /**
     * Reports the current room, one of two labels chosen by customModeSuspended, the game type
     * name (empty when the type is unknown) and the chartered type.
     */
    private fun reportCustomModeStat() {
        val roomId = roomInfoLive.value?.rid ?: 0L
        val suspendState = if (customModeSuspended) "自定义模式挂起" else "自定义模式非挂起"
        val typeName = GameType.find(roomInfoLive.value?.gameType ?: 0)?.type_name ?: ""
        StatInst.trackCustomMode(
            roomId,
            suspendState,
            typeName,
            roomInfoLive.value?.charteredRoomType ?: 0
        )
    }

    /**
     * accType 1 goes to the music helper, 2 sets the legend flag, and any other value is ignored.
     * Closing the legend also clears its rules before the view is told.
     */
    fun onWidgetStatus(serverWidgetStatus: CMD_2019_BTWidgetStatus) {
        val accType = serverWidgetStatus.accType
        if (accType != 1) {
            if (accType == 2) {
                roomInfoLive.value?.isLegendOpen = serverWidgetStatus.isOpen
                val legendOpen = roomInfoLive.value?.isLegendOpen ?: false
                if (!legendOpen) {
                    roomInfoLive.value?.legendRules = ArrayList()
                }
                val legendRules = roomInfoLive.value?.legendRules ?: ArrayList()
                viewRef?.get()?.onSeatsChanged(legendOpen, legendRules)
            }
        } else {
            musicHelper.onWidgetStatus(serverWidgetStatus)
        }
    }

    override fun updateFloatWindow() {
        roomInfoLive.value?.let {
            EventBus.getDefault().post(FloatUpdateEvent(it.rid.toString()))
        }
    }

    override fun startGame() {
        val command = CmdGenerator.sendCommand1007()
        sendBloodCommand(command, defaultListener)
    }

    /**
     * Tears down in order: the voice engine, the leave request, the stats and the float window
     * event, the global room ids, then the socket tag and the event listener. The view is told
     * through onClose before its reference is dropped. The local state is then cleared, and
     * roomInfoLive gets a fresh empty snapshot, which matches its starting value.
     */
    override fun exitRoom() {
        voiceEngine.setVolumeListener(null)
        voiceEngine.destroyRoom()
        requestLeaveRoom()
        reportCustomModeStat()
        EventBus.getDefault().post(FloatRoomExitEvent(rid.toString()))
        GlobalDataProvider.roomId = 0L
        GlobalDataProvider.roomClass = null
        SocketInstance.getInstance().send("REQUEST_TAG_BLOOD_TOWER")
        GameEventBus.getInstance().unregister(ReceiveCmdEvent::class.java)
        viewRef?.get()?.onClose()
        musicHelper.resetMusic()
        viewRef = null
        seatBloodTags.clear()
        seatPartyWolfTags.clear()
        seatSpeakInfos.clear()
        conversationMap.clear()
        gameMsgs.clear()
        gameInfo.reset()
        userInfoMap.clear()
        cmdHandler = null
        roomInfoLive.value = CMD_1009_SyncRoomInfo()
        uidBloodTags.clear()
        privateRoomLive.value = null
        micOpenedLive.value = false
        magicEmojiMap.clear()
        synced = false
        DaemonService.stopRoomService(WKApplication.application)
    }

    /**
     * Reports only when a room is set. The suspended flag stays true until init clears it after
     * its own report, so that report still carries the suspended label.
     */
    override fun onSuspend() {
        if (gameInfo.rid > 0L) {
            reportCustomModeStat()
            reportRoomShown()
        }
        customModeSuspended = true
    }

    fun onEmojiPush(emojiPush: CMD_2025_BTEmojiMsg) {
        viewRef?.get()?.onScoreChanged(emojiPush.emojiId, emojiPush.seatNo, emojiPush.result)
    }

    /**
     * Picks the tip for the current user; with no such tip the view gets a count of 0.
     */
    fun onNewbieXp(newbieXpAddition: CMD_2024_BTNewBieXp) {
        val showBloodNewbie = newbieXpAddition.isShowBloodNewbie
        val selfTip = newbieXpAddition.tips.firstOrNull {
            UserInfoProvider.getInstance().isCurrentUser(it.uid)
        }
        viewRef?.get()?.onReadyChanged(showBloodNewbie, selfTip?.todayCount ?: 0)
    }

    /**
     * The legend rules are stored in the room info object, and the open flag stays as it was.
     */
    fun onLegendPush(serverLegend: CMD_7009_BTLegend) {
        roomInfoLive.value?.legendRules = serverLegend.legendRules
        val legendOpen = roomInfoLive.value?.isLegendOpen ?: false
        val legendRules = roomInfoLive.value?.legendRules ?: ArrayList()
        viewRef?.get()?.onSeatsChanged(legendOpen, legendRules)
    }

    /**
     * The night callback fires only on a switch from day to night. Example: isDayTime true and
     * dayTime false call onResume2; night to night does not. The canSpeak flag of every seat
     * follows the new value.
     */
    fun onDayNightChange(turn: Int, dayTime: Boolean) {
        val showNight = !dayTime && gameInfo.isDayTime
        gameInfo.turn = turn
        gameInfo.dayTime = dayTime
        gameInfo.seatInfoMap.values.forEach { it.canSpeak = dayTime }
        if (showNight) {
            viewRef?.get()?.onResume2()
        }
        publishGameInfo()
    }

    fun onVotePush(votePushInfo: CMD_7008_BTVote) {
        viewRef?.get()?.onVoteResult(votePushInfo.convertVoteInfo())
    }

    override fun updateRoomCover(localPath: String, dataCallback: DataCallback<String>) {
        val req = WKNetWorkApi.getFamilyService().getUploadToken("voice")
            .flatMap(QiNiuUpload.uploadWithToken(localPath))
        val handle = DisposableBundle()
        ApiHelper.request(req, RoomCoverUpdateObserver(this, dataCallback, handle))
    }

    /**
     * Counts onlookers plus seats with a positive uid, whatever their status. gameInfo is not
     * published here; the view gets onRoundStart.
     */
    fun onNumLookerUpdate(body: CMD_2014_NumLooker) {
        val num = body.num_onlookers
        val userSeatMap = gameInfo.seatInfoMap
        val seatUserMap = LinkedHashMap<Int, SeatInfo>()
        userSeatMap.forEach {
            if (it.value.uid > 0L) {
                seatUserMap[it.key] = it.value
            }
        }
        gameInfo.roomUserNum = num + seatUserMap.size
        viewRef?.get()?.onRoundStart()
    }

    /**
     * Keys are uid strings, one per seat. A missing SeatInfo gives the key -1, and seats with the
     * same uid share one entry.
     */
    fun onSpeakerListUpdate(speakers: List<Long>) {
        val speakListMap = HashMap<String, Boolean>()
        gameInfo.seatInfoMap.keys.forEach { seatNo ->
            val seatInfo = gameInfo.seatInfoMap[seatNo]
            val targetUid = seatInfo?.uid ?: -1L
            speakListMap[targetUid.toString()] = speakers.contains(targetUid)
        }
        val event = SpeakerListEvent()
        event.speakerMap = speakListMap
        EventBus.getDefault().post(event)
    }

    fun notifyPlayerEvent(type: Int) {
        viewRef?.get()?.onCountdown(type)
    }

    override fun standUp() {
        val command = CmdGenerator.sendCommand1025()
        sendBloodCommand(command, defaultListener)
    }

    override fun modifyRoomName(name: String) {
        val command = CmdGenerator.setRoomName(name)
        sendBloodCommand(command, defaultListener)
    }

    override fun changeNumMode(numMode: Int) {
        val command = CmdGenerator.setBloodNumMode(numMode)
        sendBloodCommand(command, defaultListener)
    }

    /**
     * The notice is stored and the view is told even when the notice is empty. Only a non-empty
     * notice adds the tip and the notice messages, in that order, both with chatType -2.
     */
    fun onNoticeChanged(changeNotice: CMD_2023_BTNotice) {
        roomInfoLive.value?.notice = changeNotice.notice
        viewRef?.get()?.onDismiss()
        if (changeNotice.notice.isNullOrEmpty()) {
            return
        }
        val tip = GameMsg(
            msgContent = ResUtil.getString(R.string.blood_tower_game_tip),
            msgType = 101,
            chatType = -2
        )
        val notice = GameMsg(
            msgContent = changeNotice.notice,
            msgType = 100,
            chatType = -2
        )
        addGameMsg(tip)
        addGameMsg(notice)
    }

    /**
     * The order matters. rid is set before the event listener is registered so that its room
     * filter works, and the command handler exists before the sync is sent. The stats are reported
     * before customModeSuspended is cleared.
     */
    override fun init(roomId: Long) {
        WSLogUtil.logErrorWithLevel(logTag, 10001, "enter blood room! rid=$roomId")
        GlobalDataProvider.roomId = roomId
        GlobalDataProvider.roomClass = TorviNoRoomActivity::class.java
        gameInfo.rid = roomId
        GameEventBus.getInstance().register(ReceiveCmdEvent::class.java, eventListener)
        cmdHandler = TorviNoCmdHandler(gameInfo, this)
        voiceEngine.enterRoom(roomId)
        voiceEngine.setVolumeListener(SpeakerVolumeHandler(roomId, this))
        publishGameInfo()
        startSyncBloodRoom()
        DaemonService.startRoomService(WKApplication.getInstance())
        musicHelper.syncPlayback()
        reportCustomModeStat()
        reportRoomShown()
        customModeSuspended = false
    }

    fun onVoteSelectResult(serverVoteSelect: CMD_7010_BTVoteSelectResult) {
        viewRef?.get()
            ?.onPlayerJoin(serverVoteSelect.seat, serverVoteSelect.uid, serverVoteSelect.ticketType)
    }

    /**
     * Works only when the attached view is the TorviNoRoomActivity; any other view is ignored.
     */
    fun showUserList(uidList: List<Long>) {
        val roomActivity = viewRef?.get() as? TorviNoRoomActivity
        roomActivity?.requestUserInfo(uidList)
    }

    override fun forbidMic(seatNum: Int, forbid: Boolean) {
        val command = CmdGenerator.setSeatOpen1051(seatNum, !forbid)
        sendBloodCommand(command, defaultListener)
    }

    override fun sitDown(seatNum: Int) {
        val command = CmdGenerator.sendSeatUid(seatNum)
        sendBloodCommand(command, defaultListener)
    }

    override fun lockSeat(seatNum: Int, lock: Boolean) {
        val command = CmdGenerator.setSeatOpen(seatNum, !lock)
        sendBloodCommand(command, defaultListener)
    }

    /**
     * Resets the tags the same way as onGameStart, then resets and publishes the round state
     * before the view gets the end body. The body is null when this is called from updateGameInfo.
     */
    fun onGameEnd(end: CMD_7006_BTGameEnd?) {
        uidBloodTags.clear()
        seatBloodTags.clear()
        seatBloodTagsLive.value = seatBloodTags
        seatPartyWolfTags.clear()
        seatPartyWolfTagsLive.value = seatPartyWolfTags
        publishGameMsgs()
        gameInfo.resetRoundState()
        publishGameInfo()
        viewRef?.get()?.onGameEnd(end)
    }

    /**
     * Drops the push when the published game info places to_uid on a different seat from the one
     * the push names. Otherwise the emoji is stored under the seat and the view is told. Only when
     * showNotify is set is a notice built, using the store image from the config.
     */
    fun onMagicEmojiPush(
        magicEmojiPush: CMD_2027_MagicEmoji,
        showNotify: Boolean,
    ) {
        if (gameInfoLive.value?.findSeatOfUser(magicEmojiPush.to_uid) != magicEmojiPush.seat) {
            return
        }
        val emojiInfo = RoomMagicEmojiInfo(
            magicEmojiPush.magic_emoji_id,
            magicEmojiPush.to_uid,
            magicEmojiPush.end_time
        )
        magicEmojiMap[magicEmojiPush.seat] = emojiInfo
        val magicEmoji = ConfigProvider.getInstance().getMagicEmoji(magicEmojiPush.magic_emoji_id)
        viewRef?.get()
            ?.onPlayerUpdate(magicEmojiPush.magic_emoji_id, magicEmojiPush.seat, magicEmojiPush.end_time)
        if (showNotify) {
            val notifyBean = RoomNotifyBean(
                magicEmojiPush.from_avatar,
                magicEmojiPush.from_nickname,
                magicEmojiPush.to_nickname,
                magicEmoji.store_image,
                1,
                false
            )
            viewRef?.get()?.onRoomNotify(notifyBean)
        }
    }
}
