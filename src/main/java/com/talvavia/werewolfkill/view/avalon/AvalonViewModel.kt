/*
 * Holds the state of an Avalon game room for its screen and drives that room over the socket
 * connection. init records the room, joins voice and asks for room info, and resetViewModel undoes
 * all of that when the user leaves. Room data and game data live in two LiveData holders. Socket
 * replies come back through the companion's static handlers, while pushed events arrive via the
 * game event bus, are filtered by room id and are passed to the command handler.
 * onAvalonRoomSynced turns a room reply into applyRoomInfo, which for a game in progress first
 * fetches game info so both holders are refreshed together. Each full game info update also resets
 * the server clock offset and hands the phase to the state dispatcher.
 */
package com.talvavia.werewolfkill.view.avalon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvavia.lib.api.ApiService
import com.talvavia.lib.api.plugins.WkApi
import com.talvavia.lib.baseutil.GsonUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.app.DaemonService
import com.talvavia.werewolfkill.app.WKApplication
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.common.manager.UserCacheManager
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.common.storage.StorageApp
import com.talvavia.werewolfkill.common.trtc.GameMuteManager
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame
import com.talvavia.werewolfkill.event.ReceiveCmdEvent
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.GlobalDataProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.bus.GameEventBus
import com.talvavia.werewolfkill.socket.cmd.CmdErrorEnum
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_1009_SyncRoomInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2012_ReceiveGift
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2019_BTWidgetStatus
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2027_MagicEmoji
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6500_AvalonGameInfo
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7004_BTChatMsg
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7502_AvalonGameResult
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.core.out.CommandOut
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.NumberUtil
import com.talvavia.werewolfkill.util.TimeUtil
import com.talvavia.werewolfkill.view.avalon.bean.AssassinateInfo
import com.talvavia.werewolfkill.view.avalon.bean.AvalonGameInfo
import com.talvavia.werewolfkill.view.avalon.bean.AvalonLocalGameTagInfo
import com.talvavia.werewolfkill.view.avalon.bean.AvalonRoomInfo
import com.talvavia.werewolfkill.view.avalon.bean.GameSpeakInfo
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonCamp
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonRole
import com.talvavia.werewolfkill.view.avalon.stateHandler.GameStateDispatcher
import com.talvavia.werewolfkill.view.avalon.uahandler.BottomUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler
import com.talvavia.werewolfkill.view.avalon.uahandler.HeadUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.MsgUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.SeatUAHandlerAvalon
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.game_common.model.GameGiftInfo
import com.talvavia.werewolfkill.view.game_common.view.IGameView
import com.talvavia.werewolfkill.view.game_common.vm.GameVoiceEngine
import com.talvavia.werewolfkill.view.game_common.vm.IGameVM
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IMulPlayerProvider
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayer
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayerUpdateProvider
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.gameroom.model.RoomMagicEmojiInfo
import com.talvavia.werewolfkill.view.gameroom.model.RoomNotifyBean
import java.lang.ref.WeakReference

/**
 * 阿瓦隆房间ViewModel
 */
class AvalonViewModel : ViewModel(), IGameVM, IMulPlayerProvider {

    /**
     * Held weakly so the view model does not keep a destroyed screen alive. It is set by init and
     * dropped by resetViewModel, after which gameView reads null and every UI call in this class
     * does nothing.
     */
    private var gameViewRef: WeakReference<IGameView>? = null

    //socket命令处理
    private var cmdHandler: AvalonCmdHandler? = null


    /**
     * Set from outside through setPlayerUpdateProvider. updateRoomInfo notifies it after each new
     * room value is published.
     */
    private var playerUpdateProvider: IPlayerUpdateProvider? = null

    fun getPlayerUpdateProvider(): IPlayerUpdateProvider? {
        return playerUpdateProvider
    }

    //服务器时间差
    private var serverTimeOffset: Long? = null

    //麦克风是否打开
    private var voiceActive: Boolean = false

    //房间及游戏信息LiveData
    private val roomInfoData = MutableLiveData<AvalonRoomInfo>(AvalonRoomInfo())

    /**
     * Starts as an empty AvalonGameInfo but becomes null after resetViewModel or clearGameInfo, so
     * readers must handle a missing value.
     */
    private val gameInfoData = MutableLiveData<AvalonGameInfo>(AvalonGameInfo())

    /**
     * Read-only to observers, yet several methods here change fields of its current value in
     * place, and observers only hear of it when updateGameInfo reassigns the value.
     */
    val gameInfoLiveData: LiveData<AvalonGameInfo> = gameInfoData

    private val TAG = "AvalonRoomViewModel"

    /**
     * 玩家id和玩家信息映射
     */
    val userMap: MutableMap<Long, UserInfoMini> = mutableMapOf()

    /**
     * Voice session for the room: entered in init with the room id and destroyed in
     * resetViewModel, while startVoice and stopVoice open and close the mic.
     */
    private val voiceEngine = GameVoiceEngine()

    /**
     * 阶段处理管理器
     */
    private val stateDispatcher: GameStateDispatcher = GameStateDispatcher(this)

    /**
     * 本地存储的玩家标签，uid对应标签列表
     */
    private var localTagMap: MutableMap<Long, MutableList<Int>> = mutableMapOf()

    //麦位上的魔法表情
    val magicEmojiMap: HashMap<Int, RoomMagicEmojiInfo> = HashMap<Int, RoomMagicEmojiInfo>()


    //收到消息通知
    private val gameEventListener: GameEventBus.OnEventListener =
        GameEventBus.OnEventListener { event ->
            onGameEvent(event)
        }


    /*******************************************监听socket消息**********************************/

    /**
     * 默认的命令回调，出错时提示
     */
    private fun onReceiveError(
        cmdIn: CommandIn,
        msg: AbsCmdInBody?,
        errorMsg: CmdInError?
    ): Boolean {
        //收到错误消息
        if (errorMsg != null) {
            logAvalon("on receive error, ${errorMsg.errStr}")
            ToastUtil.show2(errorMsg.errStr)
        }
        // Always reports the reply as handled; a successful reply causes no action here.
        return true
    }


    /**
     * 玩家列表
     */
    override fun getPlayers(): List<IPlayer> {
        // Sorts the live player list of the current room value in place by seat, so the stored
        // list keeps seat order afterwards; lists of zero or one player are left as they are.
        val roomInfo = roomInfoData.value
        roomInfo?.playerList?.let {
            if (it.size > 1) {
                //根据座位号排序
                it.sortBy { item -> item.seat }
            }
        }
        // With no room value, a new empty list is returned rather than null.
        return roomInfo?.playerList ?: arrayListOf()
    }

    fun sendCmdOpenSeat() {
        sendCmd(CmdGenerator.sendCommand1047())
    }

    fun reportEnterRoom() {
        // Reports rid 0 when no room info has been loaded yet.
        StatInst.trackEnterRoom(roomInfoData.value?.rid ?: 0L)
    }

    val gameView: IGameView?
        get() = gameViewRef?.get()


    /**
     * 同步阿瓦隆游戏信息
     * @param showEndDialog 为true且roomInfo不为空时，优先用roomInfo更新房间信息
     *
     */
    fun syncGameInfo(showEndDialog: Boolean, roomInfo: AvalonRoomInfo?) {
        WSLogUtil.logErrorWithLevel(
            TAG, 10001,
            "start sync avalon game! rid=${roomInfoData.value?.rid}, state=${roomInfoData.value?.state}"
        )
        //请求房间游戏信息
        val cmdOut = CmdGenerator.sendCommand6500()
        // The listener is given roomInfo and showEndDialog; the companion's handleGameInfo, which
        // takes a roomInfo and a preferRoomInfo flag, passes the reply on to onAvalonGameSynced.
        sendCmd(cmdOut, AvalonGameInfoCmdListener(this, roomInfo, showEndDialog))
    }

    /**
     * 收到消息
     */
    fun onChatMsg(chatMsg: CMD_7004_BTChatMsg) {
        //构建Model对象
        val gameMsg = GameMsg(
            chatMsg.sender.uid,
            chatMsg.sender.seat,
            chatMsg.receiver?.uid ?: -1,
            chatMsg.receiver?.seat ?: -1,
            chatMsg.content,
            chatMsg.msgType,
            chatMsg.chatType,
            chatMsg.bubbleId,
            chatMsg.timeMs,
            chatMsg.extra
        )

        //添加一条消息
        gameView?.findByClass(MsgUAHandlerAvalon::class.java)?.addMessage(gameMsg)
    }

    val roomInfoLiveData: LiveData<AvalonRoomInfo> get() = roomInfoData


    /**
     * 服务器时间
     */
    fun getServerTime(): Long {
        //客户端计算服务器时间
        val timerOffset = serverTimeOffset
        // Until the first game info with a server timestamp arrives, the offset is null and the
        // TimeUtil fallback is used. Afterwards the result is the local clock shifted by the
        // stored offset, e.g. an offset of 5,000 ms turns a local 95,000 into 100,000.
        return if (timerOffset != null) {
            System.currentTimeMillis() + timerOffset
        } else {
            TimeUtil.getElapsedSinceServerTime()
        }
    }


    /**
     * 请求uid列表对应的用户信息
     */
    fun getUserList(
        uidList: List<Long>,
        callback: DataCallback<List<IUser>>,
    ) {
        // Passes userMap and the view's disposables, which are null once the view is gone, along
        // with the uids to load.
        UserCacheManager.loadMiniUsersCachedByType(
            6,
            userMap, gameView?.getDisposables(), uidList,
            object : UserCacheManager.OnRequestDoneListener {
                override fun onFailed() {
                    // Failure is reported with code -1 and an empty message.
                    callback.onError(RuntimeException(""), -1, "")
                }

                override fun onLoaded(userList: List<UserInfoMini>) {
                    // An empty result triggers neither onSuccess nor onError, so a caller waiting
                    // on the callback hears nothing in that case.
                    if (userList.isNotEmpty()) {
                        callback.onSuccess(userList)
                    }

                }

            })
    }


    /*****************************************游戏信息LiveData同步**************************************/


    /**
     * 同步游戏信息
     * @param preferRoomInfo 为true且roomInfo不为空时，优先用roomInfo更新房间信息
     */
    private fun onAvalonGameSynced(
        roomInfo: AvalonRoomInfo?,
        preferRoomInfo: Boolean,
        cmdIn: CommandIn,
        msg: CMD_6500_AvalonGameInfo?,
        errorMsg: CmdInError?
    ): Boolean {
        WSLogUtil.logErrorWithLevel(
            TAG, 10001,
            "sync over avalon game! error=$errorMsg, body=${GsonUtil.toJson(msg)})"
        )

        //收到错误消息
        if (errorMsg != null) {
            ToastUtil.show2(errorMsg.errStr)
            // For any other error code the state is left as it was after the toast, and returning
            // false marks the reply as not applied.
            if (errorMsg.errCode == CmdErrorEnum.E_10037.code) {
                //10037退出房间
                resetViewModel()
            }
            return false
        }

        // When there is no error the body is assumed present; a null body here throws.
        val gameInfo = AvalonGameInfo.fromCmd(msg!!)

        val roomData = roomInfoData.value

        // Captured before the room state is forced to in-game below, so it records whether the
        // room was already gaming when the reply arrived.
        var inGame = roomData?.isGaming() == true

        //房间信息
        roomData?.updatePlayerListFromGameInfo(gameInfo)
        //游戏中
        roomData?.state = GameState.InGame.server_value

        // The passed-in room info gets the same player merge and state, so it can replace the
        // stored value.
        roomInfo?.updatePlayerListFromGameInfo(gameInfo)
        roomInfo?.state = GameState.InGame.server_value

        // There are three cases. A preferred non-null roomInfo is published. Otherwise, if the
        // stored room was not gaming yet, the mutated stored room is republished so observers see
        // the game start. If it was already gaming, the in-place changes are kept without a new
        // LiveData value.
        if (preferRoomInfo && roomInfo != null) {
            //优先使用传入的房间信息
            updateRoomInfo(roomInfo)
        } else if (!inGame && roomData != null) {
            updateRoomInfo(roomData)
        }

        //游戏信息
        updateGameInfo(gameInfo, true)
        return true
    }


    /***********************************************自定义操作********************************************/

    /**
     * 更新游戏信息
     */
    private fun updateGameInfo(gameInfo: AvalonGameInfo, updateServerTime: Boolean) {
        WSLogUtil.logInfoTagged(TAG, "updateGameInfo! gameInfo: ${GsonUtil.toJson(gameInfo)}")
        // Set before the offset update and the dispatch, because notifyGameInfo reads the LiveData
        // and must see this new value.
        gameInfoData.value = gameInfo
        //更新游戏时间差
        if (updateServerTime) {
            // Every full sync refreshes the clock offset; updateSpeakerState passes false, so its
            // partial update keeps the old offset.
            syncServerTime(gameInfo.server_timestamp)
        }
        //通知阶段
        notifyGameInfo()
    }

    //更新麦位上的魔法表情
    private fun updateMagicEmojiInfo(newMagicMap: HashMap<Int, RoomMagicEmojiInfo>?) {
        // Replaces rather than merges: seats missing from the new map lose their emoji, and a null
        // map leaves the map empty.
        magicEmojiMap.clear()
        newMagicMap?.let {
            magicEmojiMap.putAll(it)
        }
    }

    /**
     * 更新房间信息
     */
    fun updateRoomInfo(roomInfo: AvalonRoomInfo) {
        WSLogUtil.logInfoTagged(TAG, "updateRoomInfo! roomInfo: ${GsonUtil.toJson(roomInfo)}")

        //玩家列表为空，提示后退出房间
        if (roomInfo.playerList.isNullOrEmpty()) {
            // A room with no players is treated as invalid, so the user sees a toast and the room
            // is left entirely.
            ToastUtil.show(R.string.common_validparam)
            resetViewModel()
            return
        }
        //更新魔法
        updateMagicEmojiInfo(roomInfo.magicEmojiInfo)
        //服务端数据
        roomInfoData.value = roomInfo
        //刷新玩家信息
        getPlayerUpdateProvider()?.onPlayersUpdated()
        // Outside a game, narration plays only when the seats are filled, and the dispatcher is
        // stopped so no phase logic runs.
        if (!roomInfo.isGaming()) {
            val needPeople =
                if (roomInfo.gameType == GameType.AVALON_FAST.server_type_value) 6 else 10
            // Example: an AVALON_FAST room with 6 players reaches the threshold and plays
            // narration, while any other type needs 10, so 6 players there play nothing.
            if (roomInfo.playerList.size >= needPeople) {
                //人满才播放
                AvalonAudioPlayerInst.playNarrator01()
            }
            stateDispatcher.stop()
        }
    }


    /**
     * Example: a server value of 100 s against a local 95,000 ms gives an offset of 5,000 ms,
     * which getServerTime adds back to the local clock.
     */
    private fun syncServerTime(gameEndTime: Long) {
        //玩家的手机时间与服务器时间相差较大，因此要按服务器时间为准
        //服务器的时间戳单位是秒 而客户端的时间戳是毫秒单位
        this.serverTimeOffset = gameEndTime * 1000 - System.currentTimeMillis()
    }


    /**
     * Sends the message through the WkApi service from ApiService, with an Avalon prefix; only
     * onReceiveError calls it, for error replies.
     */
    private fun logAvalon(msg: String) {
        ApiService.getService(WkApi::class.java).log("[Avalon][WSLogUtil]: $msg")
    }


    /**
     * 更新房间信息，merge为true且游戏中时先同步游戏信息
     */
    fun applyRoomInfo(roomInfo: AvalonRoomInfo, merge: Boolean = false) {
        // With merge set and a game running, the new room info is not published right away. A game
        // info request goes out first, and onAvalonGameSynced later publishes this roomInfo with
        // the fetched player data merged in. Without merge, or when no game is running, the room
        // info is published at once.
        if (merge) {
            if (roomInfo.isGaming()) {
                // 游戏中，先同步游戏信息
                syncGameInfo(true, roomInfo)
            } else {
                // 不在游戏中，直接更新
                updateRoomInfo(roomInfo)
            }
        } else {
            updateRoomInfo(roomInfo)
        }
    }


    /**
     * 同步房间信息
     */
    private fun sendSyncRoomRequest() {
        WSLogUtil.logErrorWithLevel(
            TAG, 10001,
            "start sync avalon room! rid=${GlobalDataProvider.roomId}"
        )
        //请求房间信息
        val cmdOut = CmdGenerator.sendCommand1009()
        // The reply comes back through the companion's handleSyncRoomInfo into onAvalonRoomSynced.
        sendCmd(cmdOut, AvalonSyncRoomCmdListener(this))
    }

    /**
     * 处理阿瓦隆手动请求同步房间接口返回
     */
    private fun onAvalonRoomSynced(
        cmdIn: CommandIn,
        msg: CMD_1009_SyncRoomInfo?,
        errorMsg: CmdInError?
    ): Boolean {
        WSLogUtil.logErrorWithLevel(
            TAG,
            10001,
            "sync over avalon room! error=$errorMsg, body=$msg"
        )

        //收到错误消息
        if (errorMsg != null) {
            ToastUtil.show2(errorMsg.errStr)
            if (errorMsg.errCode == CmdErrorEnum.E_10037.code) {
                //10037退出房间
                resetViewModel()
            }
            return false
        }
        // The body is assumed present whenever there is no error.
        val roomInfo = AvalonRoomInfo.createFromSyncRoomInfo(msg!!)
        // Merge is true, so a room already in a game triggers a follow-up game info request before
        // anything is shown.
        applyRoomInfo(roomInfo, true)
        return true
    }


    /*****************************************麦克风操作**************************************/
    /**
     * 开启麦克风
     */
    fun startVoice() {
        //开启麦克
        if (!TrtcInstGame.getInstance().isLocalAudioStarted) {
            // Local audio capture is started only when it is not running yet; later calls just
            // reopen the mic through the voice engine.
            TrtcInstGame.getInstance().startLocalAudio()
        }

        voiceEngine.openMic()
        // Only mirrors calls to startVoice and stopVoice; isVoiceActive reports it.
        voiceActive = true
    }


    fun isVoiceActive(): Boolean {
        return voiceActive
    }

    /*********************************************房间操作******************************************/

    /**
     * 进入房间
     */
    fun init(rid: Long, gameView: IGameView) {
        // Set before the bus listener is registered at the end, since onGameEvent drops events for
        // other rooms by comparing their id against this value.
        GlobalDataProvider.roomId = rid
        GlobalDataProvider.roomClass = AvalonRoomActivity::class.java
        gameViewRef = WeakReference(gameView)
        // The handler must exist before events can arrive; resetViewModel nulls it again, so
        // events that come later are dropped.
        cmdHandler = AvalonCmdHandler(this)
        voiceEngine.enterRoom(rid)

        //设置 音量回调参数
        voiceEngine.setVolumeListener { volumeInfoList ->
            if (volumeInfoList == null) {
                return@setVolumeListener
            }
            val config: AppConfig? = ConfigProvider.getInstance().value
            // The speaking threshold is 10 unless the app config has a positive volume_threshold
            // in its extra section.
            var volumeThreshold = 10
            if (config != null && config.extra != null
                && config.extra.volume_threshold > 0
            ) {
                volumeThreshold = config.extra.volume_threshold
            }
            //音量超过阈值的做禁言检测
            for (tVolumeInfo in volumeInfoList) {
                // Each user above the threshold is passed to GameMuteManager with this room and
                // the current game type, which is 0 when no room info is loaded.
                if (tVolumeInfo.volume > volumeThreshold) {
                    GameMuteManager.checkMute(
                        tVolumeInfo.userId.toString(),
                        rid,
                        roomInfoData.value?.gameType ?: 0
                    )
                }
            }

            // Example: with threshold 10, the entries [volume 25, empty userId] and [volume 5,
            // userId "42"] give [own uid, 0]. The zero is dropped below, so only the local user is
            // marked as speaking.
            val speakingUserList = ArrayList<Long?>(volumeInfoList.size)
            //音量超过阈值的存入uid，否则存0
            for (volumeInfo in volumeInfoList) {
                if (volumeInfo.volume > volumeThreshold) {
                    if (volumeInfo.userId == null || volumeInfo.userId.isEmpty()) {
                        //当前用户的音量
                        speakingUserList.add(UserInfoProvider.getInstance().uid)
                    } else {
                        speakingUserList.add(NumberUtil.parseLong(volumeInfo.userId))
                    }
                } else {
                    speakingUserList.add(0L)
                }
            }
            val allUserUIdList: MutableList<Long> = ArrayList()
            //开始处理 音量，说话的人
            for (user in speakingUserList) {
                // Zero, negative or null uids are skipped. Speakers who are not seated are only
                // logged and stay in the list.
                if (user == null || user <= 0L) {
                    continue
                }
                if (!isUserSeated(user)) {
                    WSLogUtil.recordLog(
                        TAG,
                        10001,
                        "onSpeakerStateChange, uid: $user"
                    )
                }
                allUserUIdList.add(user)
            }
            // updateSpeakers builds its map from the room's player list, so uids outside that list
            // have no effect.
            updateSpeakers(allUserUIdList)
        }

        AvalonAudioPlayerInst.enableAutoStart()
        // Its reply ends in applyRoomInfo with merge, which fills the room info and, during a
        // game, the game info as well.
        sendSyncRoomRequest()
        GameEventBus.getInstance().register(ReceiveCmdEvent::class.java, gameEventListener)
        // A daemon service runs while the user is in the room; resetViewModel stops it.
        DaemonService.startRoomService(WKApplication.getInstance())
    }

    /**
     * 自己是否是房主
     */
    fun isRoomOwner(): Boolean {
        // Returns false when no room info is loaded.
        return roomInfoData.value?.isRoomOwner(UserInfoProvider.getInstance().uid) ?: false
    }

    /**
     * 自己是否已入座
     */
    fun isSelfSitDown(): Boolean {
        return roomInfoData.value?.isUserSitDown(UserInfoProvider.getInstance().uid) ?: false
    }

    /**
     * 是否不在游戏中（未入座或游戏未开始）
     */
    fun isNotInGame(): Boolean {
        val roomInfo = roomInfoLiveData.value

        // True unless the local user is both seated and in a running game. For example, a seated
        // player before the start, or an onlooker during a game, counts as not in game.
        return !(roomInfo?.isUserSitDown(UserInfoProvider.getInstance().uid) == true && roomInfo.isGaming() == true)
    }

    /**
     * 修改房间名
     */
    fun modifyRoomName(name: String) {
        val cmdOut = CmdGenerator.setRoomName(name)
        sendCmd(cmdOut, cmdListener)
    }

    fun readyNow() {
        sendCmd(CmdGenerator.sendCommand1006())
    }

    fun resetViewModel() {
        //释放自身资源
        voiceEngine.setVolumeListener(null)
        voiceEngine.destroyRoom()

        // The leave command is sent while the socket handlers are still in place.
        sendCmdLeave()


        // Must run before roomInfoData is replaced below, since it reads the rid, game type and
        // room type from the current value.
        reportRoomStat()

        GlobalDataProvider.roomId = 0L
        GlobalDataProvider.roomClass = null
        AvalonAudioPlayerInst.disableAutoStart()


        //移除阿瓦隆相关的请求
        SocketInstance.getInstance().send("REQUEST_TAG_AVALON")

        // Stops bus delivery to this object; together with clearing cmdHandler, no room event
        // reaches it afterwards.
        GameEventBus.getInstance().unregister(ReceiveCmdEvent::class.java)

        //重置cmdHandler
        cmdHandler = null

        // The view is refreshed once more, then the reference is dropped, so later UI calls do
        // nothing.
        gameView?.run {
            refresh()
        }
        gameViewRef = null


        // Game info becomes null, while room info gets a fresh empty object, as at construction.
        gameInfoData.value = null
        userMap.clear()
        roomInfoData.value = AvalonRoomInfo()

        localTagMap.clear()
        magicEmojiMap.clear()

        DaemonService.stopRoomService(WKApplication.application)
    }


    /**
     * 发送聊天消息到服务器
     */
    fun sendChatMsg(msg: String, cmdListener: CmdListener<*>?) {
        val cmdOut =
            CmdGenerator.sendChatMessage(0L, msg, 3, 1, "")

        // 发送CMD
        sendCmd(cmdOut, cmdListener)
    }

    fun sendCmdLeave() {
        //退出房间
        val cmdOut = CmdGenerator.buildBareCommand(1005)
        sendCmd(cmdOut, cmdListener)
    }

    fun stopVoice() {
        voiceEngine.closeMic()
        voiceActive = false
    }

    /*********************************************更改游戏类型*******************************************/

    /**
     * 更改游戏类型
     */
    fun updateGameType(rid: Long, type: Int) {
        // Only applies when the stored room has the given rid. The room object is changed in place
        // and republished through applyRoomInfo without merge, so updateRoomInfo runs directly.
        roomInfoData.value?.takeIf { it.rid == rid }?.apply {
            gameType = type
            applyRoomInfo(this)
        }
    }

    fun onErrorAndExit(msg: String) {
        ToastUtil.show2(msg)
        // After the message is shown, the reset leaves the room.
        resetViewModel()
    }

    override fun setPlayerUpdateProvider(provider: IPlayerUpdateProvider?) {
        playerUpdateProvider = provider
    }

    /*******************************************Socket命令处理***********************************/

    fun sendSeatCmd(seat: Int, operation: Int, cmdListener: CmdListener<*>? = this.cmdListener) {
        val cmdOut = CmdGenerator.sendDelayType(seat, operation)
        sendCmd(cmdOut, cmdListener)
    }

    /**
     * 更改游戏类型
     */
    fun changeGameType(gameType: Int, cmdListener: CmdListener<*>?) {
        val cmdOut = CmdGenerator.sendGameTypeOnly(gameType)

        // A null listener falls back to the default one, which only reports errors.
        sendCmd(cmdOut, cmdListener ?: this.cmdListener)
    }

    fun startAnotherRound() {
        val cmdOut = CmdGenerator.buildBareCommand(1003)

        sendCmd(cmdOut, this.cmdListener)
    }


    /**
     * 发送命令
     */
    fun sendCmd(cmd: CommandOut, cmdListener: CmdListener<*>? = this.cmdListener) {
        // Every request carries the Avalon request tag. Callers that omit the listener get the
        // default one, whose replies go to onReceiveError, while an explicit null is passed on as
        // is.
        SocketInstance.getInstance().sendRequest(cmd, "REQUEST_TAG_AVALON", cmdListener)
    }


    /**************************************************其他监听数据**************************************************/

    //默认的命令回调
    private val cmdListener: CmdListener<*> = AvalonViewModelCmdListener(this)

    /**
     * Replies routed back by the view model's listener classes (AvalonGameInfoCmdListener,
     * AvalonSyncRoomCmdListener, AvalonViewModelCmdListener).
     */
    companion object {
        // Static entry points to the private reply methods, so the listener classes that hold a
        // view model can call them; each returns that method's result.
        @JvmStatic
        fun handleGameInfo(viewModel: AvalonViewModel, roomInfo: AvalonRoomInfo?, preferRoomInfo: Boolean,
                           cmdIn: CommandIn, msg: CMD_6500_AvalonGameInfo?, errorMsg: CmdInError?): Boolean {
            return viewModel.onAvalonGameSynced(roomInfo, preferRoomInfo, cmdIn, msg, errorMsg)
        }

        @JvmStatic
        fun handleSyncRoomInfo(viewModel: AvalonViewModel, cmdIn: CommandIn, msg: CMD_1009_SyncRoomInfo?, errorMsg: CmdInError?): Boolean {
            return viewModel.onAvalonRoomSynced(cmdIn, msg, errorMsg)
        }

        @JvmStatic
        fun handleCmdResponse(viewModel: AvalonViewModel, cmdIn: CommandIn, msg: AbsCmdInBody?, errorMsg: CmdInError?): Boolean {
            return viewModel.onReceiveError(cmdIn, msg, errorMsg)
        }
    }


    /**
     * 显示群发礼物的HeadShowInfo
     */
    fun onReceiveGift(receiveGiftEvent: CMD_2012_ReceiveGift) {
        val giftInfo = GameGiftInfo(
            receiveGiftEvent.gift_id,
            receiveGiftEvent.num,
            receiveGiftEvent.from_avatar,
            receiveGiftEvent.from_nickname,
            "",
            receiveGiftEvent.to_nickname,
            receiveGiftEvent.app_cartoon_key,
            receiveGiftEvent.show_img_uid_list
        )
        // Skipped once the view is gone.
        gameView?.showGiftInfo(giftInfo)
    }


    //收到弹幕处理
    fun onDanmu(barrage: CMD_2009_Danmu) {
        gameView?.showDanmu(barrage)
    }


    //魔法表情
    fun onMagicEmoji(magicEmojiPush: CMD_2027_MagicEmoji, isShowDialog: Boolean) {

        // No room info, or no seat for the target uid, ends the method here. The emoji is shown
        // only when the seat index from findSeatIndexByUid equals the pushed seat minus one; e.g.
        // a pushed seat 3 must match index 2.
        val seat = roomInfoData.value?.findSeatIndexByUid(magicEmojiPush.to_uid) ?: return
        if (seat != magicEmojiPush.seat - 1) {
            return
        }
        val entity = RoomMagicEmojiInfo(magicEmojiPush.magic_emoji_id, magicEmojiPush.to_uid, magicEmojiPush.end_time)
        // The map is keyed by the pushed seat number, not by the index used for the UI call below.
        magicEmojiMap.put(magicEmojiPush.seat, entity)

        // Looked up here but used only for the notification image.
        val magicEmoji = ConfigProvider.getInstance().getMagicEmoji(magicEmojiPush.magic_emoji_id)

        gameView?.findByClass(SeatUAHandlerAvalon::class.java)?.showSeatMagicEmoji(
            magicEmojiPush.magic_emoji_id, seat, magicEmojiPush.end_time
        )


        if (isShowDialog) {
            val roomNotifyBean = RoomNotifyBean(
                magicEmojiPush.from_avatar,
                magicEmojiPush.from_nickname,
                magicEmojiPush.to_nickname,
                magicEmoji.store_image,
                1,
                false
            )
            gameView?.showRoomNotify(roomNotifyBean)
        }
    }

    /*********************************************socket事件******************************************/
    /**
     * 接收游戏消息
     */
    private fun onGameEvent(event: Any) {
        // Events whose body carries another room's id are dropped. When no room is set (id 0) or
        // the body is null, the event goes straight to the handler, which is null after a reset.
        val rid = GlobalDataProvider.roomId
        // The listener is registered only for ReceiveCmdEvent, so events from that registration
        // pass this cast.
        event as ReceiveCmdEvent
        val body = event.body
        if (body != null && body.rid != rid && rid > 0) {
            //多个游戏房间的消息都能收到，这边根据房间id过滤一下
            return
        }
        cmdHandler?.handleCmd(event)
    }


    /**
     * 添加用户
     */
    fun addUser(user: IUser) {
        // Only UserInfoMini instances are stored; other IUser types are ignored without notice.
        if (user !is UserInfoMini) {
            return
        }
        userMap[user.uid] = user
    }

    /**
     * Omitting deadline keeps the deadline of the current assassination info, or 0 when there is
     * none.
     */
    fun setAssassinateInfo(
        isAssassin: Boolean,
        isSuccess: Boolean,
        deadline: Long = gameInfoLiveData.value?.assassinateInfo?.deadline ?: 0
    ) {
        val iNum = AssassinateInfo(isAssassin, isSuccess, deadline)
        // Written into the current game info in place, so observers are not notified; nothing is
        // stored when game info is null.
        gameInfoLiveData.value?.assassinateInfo = iNum
    }


    override fun getPlayerCount(): Int {
        // 0 when no room info is loaded.
        return roomInfoLiveData.value?.roomUserNum ?: 0
    }

    /**
     * 查看房间玩家信息
     */
    override fun loadUser(uid: Long, callback: DataCallback<IUser>?) {
        getUserList(listOf(uid), object : DataCallback<List<IUser>> {
            override fun onError(t: Throwable?, code: Int, msg: String?) {
                callback?.onError(t, code, msg)
            }

            override fun onSuccess(data: List<IUser>?) {
                // An empty result gives no callback; otherwise only the first user is returned.
                data?.firstOrNull()?.let {
                    callback?.onSuccess(it)
                }
            }
        })
    }


    private fun reportRoomStat() {
        // 统计点
        val rid = roomInfoData.value?.rid ?: 0
        // An unknown game type gives an empty name.
        val gameName = GameType.find(roomInfoData.value?.gameType ?: 0)?.type_name ?: ""
        StatInst.trackFuncDuration(
            rid, "阿瓦隆",
            gameName,
            (this.roomInfoData.value?.charteredRoomType ?: 0).toString()
        )
    }


    override fun getUser(uid: Long): IUser? {
        // Only reads userMap; no load is started for a uid that is missing.
        return userMap[uid]
    }


    /**
     * Java callers get the interface defaults here: not by the system and no callback.
     */
    fun exitRoom() {
        exitRoom(false, null)
    }

    //退出游戏
    override fun exitRoom(bySystem: Boolean, callback: (() -> Unit)?) {
        val dialogHandler = gameView?.findByClass(DialogUAHandler::class.java)

        //房间信息
        val inRoom = roomInfoData.value?.isUserSitDown(UserInfoProvider.getInstance().uid) == true
        val isGaming = roomInfoData.value?.isGaming() == true
        // Seated and gaming shows the forbid dialog, every other case shows the confirm dialog;
        // nothing is closed here directly.
        if (inRoom && isGaming) {
            //游戏中尝试退出，弹出禁止退出提示
            dialogHandler?.showExitForbidDialog()
        } else {
            dialogHandler?.showExitConfirmDialog()
        }
    }

    /*****************************************************房间内阶段指令处理*******************************/

    fun getLocalTags(uid: Long): List<Int> {
        // Returns the stored list itself. saveLocalTags puts a new list in the map, so a list a
        // caller already holds is not changed by later saves.
        localTagMap[uid]?.let {
            return it
        }
        return arrayListOf()
    }

    //保存标签
    fun saveLocalTags(uid: Long, newTagList: List<Int>?) {
        // A null list stores an empty list, and a copy is kept, so later changes to the caller's
        // list do not reach the map.
        this.localTagMap[uid] = newTagList?.toMutableList() ?: arrayListOf()
        //储存起来
        val localTagInfo = AvalonLocalGameTagInfo(
            gameInfoLiveData.value?.start_timestamp ?: 0,
            localTagMap
        )

        // The whole map is saved with the game's start timestamp, or 0 without game info, so
        // restoreLocalTags can tell whether the record belongs to the current game.
        StorageApp.putString2("__AVALON_LOCAL_TAGS__", GsonUtil.toJson(localTagInfo))
        gameView?.findByClass(SeatUAHandlerAvalon::class.java)?.showIdentityLabels()
    }


    fun setLockSeatList(seatArray: List<Int>?) {
        // Changes the room value in place without a LiveData update, then calls onStop on the seat
        // handler.
        roomInfoLiveData.value?.lockSeatList = seatArray
        gameView?.findByClass(SeatUAHandlerAvalon::class.java)?.onStop()
    }


    fun setNumOnlookers(numOnlookers: Int) {
        roomInfoLiveData.value?.numOnlookers = numOnlookers
        //刷新观战者数据
        gameView?.findByClass(HeadUAHandlerAvalon::class.java)?.onStop()
    }

    fun updateSpeakerState(gameState: Int, deadline: Long, speakerInfo: GameSpeakInfo) {
        // The current game info is edited in place and then pushed through updateGameInfo without
        // touching the clock offset. This re-emits the LiveData and dispatches the phase again;
        // with no game info nothing happens.
        gameInfoLiveData.value?.speakInfo = speakerInfo
        gameInfoLiveData.value?.gameStatus = gameState

        gameInfoLiveData.value?.state_deadline = deadline
        gameInfoLiveData.value?.apply {
            updateGameInfo(this, false)
        }
    }

    fun updateSpeakers(speakers: List<Long>) {
        //最新状态是否在语音中
        val newSpeakerStateMap = HashMap<Long, Boolean>()

        // Only players in the room list get an entry: a listed player not in speakers is marked
        // false, and a speaker uid missing from the list is ignored.
        roomInfoData.value?.playerList?.forEach {
            val uid = it.uid
            newSpeakerStateMap[uid] = uid in speakers
        }

        gameView?.findByClass(SeatUAHandlerAvalon::class.java)?.updateSpeakers(newSpeakerStateMap)
    }


    fun isUserSeated(uid: Long): Boolean {
        return roomInfoLiveData.value?.isUserSitDown(uid) ?: false
    }

    /** 系统提示 */
    fun showSystemMsg(msg: String) {
        // The two message helpers differ only in chatType, -2 here and -3 for tips, which the
        // message handler receives as is.
        GameMsg(
            msgContent = msg,
            chatType = -2
        ).let {
            gameView?.findByClass(MsgUAHandlerAvalon::class.java)?.addMessage(it)
        }
    }

    /** 提示消息 */
    fun showTipsMsg(tips: String) {
        GameMsg(
            msgContent = tips,
            chatType = -3
        ).let {
            gameView?.findByClass(MsgUAHandlerAvalon::class.java)?.addMessage(it)
        }
    }

    /**
     * 展示刺杀倒计时
     */
    fun showAssassinateCountdown(deadline: Long, saveAssassinate: Boolean = false) {
        // Null when the local user is not among the game's players.
        val player = gameInfoLiveData.value?.findPlayerByUid(UserInfoProvider.getInstance().uid)
        // The deadline is in seconds and the server time in ms; e.g. a deadline of 200 with a
        // server time of 185,000 leaves 15,000 ms.
        val countDown = deadline * 1000L - this.getServerTime()
        if (saveAssassinate) {
            // Stores a new assassination info with both flags false and this deadline.
            setAssassinateInfo(false, false, deadline)
        }
        //是刺客
        if (player != null && player.role == AvalonRole.Assassin.roleValue) {
            // The assassin gets the bottom countdown. Among other players, only roles in the
            // CampRed camp see the dialog, and players with no role found see nothing.
            gameView?.findByClass(BottomUAHandlerAvalon::class.java)?.startAssassinateCountdown(countDown)
        } else {
            val isRedSide =
                (AvalonRole.findByRoleValue(player?.role ?: 0))?.camp == AvalonCamp.CampRed
            //红方弹出刺杀提示
            if (isRedSide) {
                gameView?.findByClass(DialogUAHandler::class.java)?.showAssassinateApplyDialog(countDown)
            }
        }
    }

    /**
     * 清理刺杀状态
     */
    fun clearAssassinateState(showAssassinateResult: Boolean) {
        // The result screen comes first. The stored assassination info is then dropped before the
        // bottom tips are refreshed, so the tips find no assassination.
        gameView?.findByClass(DialogUAHandler::class.java)?.showAssassinateResultScreen(
            showAssassinateResult
        )
        gameInfoLiveData.value?.assassinateInfo = null
        gameView?.findByClass(BottomUAHandlerAvalon::class.java)?.updateAssassinateTips()
    }

    /**
     * 挂件状态变化
     */
    fun onWidgetStatus(serverWidgetStatus: CMD_2019_BTWidgetStatus) {
        // Only accType 3 is handled; other widget types are ignored.
        if (serverWidgetStatus.accType == 3) {
            val roomInfo = roomInfoData.value
            if (roomInfo != null && roomInfo.rid == serverWidgetStatus.rid) {
                // Copies isOpen into avalonForbiddenChat and republishes the room without merge.
                roomInfo.avalonForbiddenChat = serverWidgetStatus.isOpen
                applyRoomInfo(roomInfo)
            }
        }
    }

    /**
     * 游戏结果
     */
    fun onGameResult(gameResult: CMD_7502_AvalonGameResult) {
        gameView?.findByClass(DialogUAHandler::class.java)?.showGameResultDialog(gameResult)
    }


    /** 阶段通知处理*/
    fun notifyGameInfo() {
        // Does nothing when game info is null, e.g. after clearGameInfo or a reset.
        val gameInfo = gameInfoLiveData.value ?: return
        stateDispatcher.dispatchGameState(gameInfo)
    }


    fun sendChatWord(
        nickname: String,
        word: String,
        type: Int,
        myUid: Long,
        cmdListener: CmdListener<*>?
    ) {
        val cmdOut = CmdGenerator.sendSeatWord(nickname, word, type, myUid)
        sendCmd(cmdOut, cmdListener)
    }


    fun sendCmdUidList(
        seat: Int,
        uidList: List<Long>,
        isHost: Boolean,
        cmdListener: CmdListener<*>?
    ) {
        val cmdOut = CmdGenerator.sendUidListGiveUp(seat, uidList, isHost)
        sendCmd(cmdOut, cmdListener)
    }

    fun sendCmdWithUid(seat: Int, uid: Long, cmdListener: CmdListener<*>?) {
        val cmdOut = CmdGenerator.sendTypeTarget(seat, uid)
        sendCmd(cmdOut, cmdListener)
    }

    fun sendVoteResult(seat: Int, voteOpt: Int, cmdListener: CmdListener<*>?) {
        val cmdOut = CmdGenerator.sendVoteResult(seat, voteOpt)
        sendCmd(cmdOut, cmdListener)
    }

    //拾取血包
    fun pickUpBlood(targetUid: Long) {
        val cmdOut = CmdGenerator.sendTargetUid6008(targetUid)
        sendCmd(cmdOut, this.cmdListener)
    }

    fun onActivityBack(activity: BaseActivity) {
        val dialogHandler = gameView?.findByClass(DialogUAHandler::class.java)
        dialogHandler?.showShareRoomDialog()
    }

    fun restoreLocalTags() {
        val jsonStr = StorageApp.getString2("__AVALON_LOCAL_TAGS__", "")
        // With no saved data, the tags and the seat labels are cleared.
        if (jsonStr.isNullOrEmpty()) {
            clearLocalTags()
        } else {
            //需要解析，判断当前游戏跟之前记录游戏是同一局，才读取标签，否则清除
            val localTagInfo =
                GsonUtil.fromJson(jsonStr, AvalonLocalGameTagInfo::class.java)
            // Tags are restored only when the saved start timestamp equals the current game's.
            // With no game info loaded, any parsed record fails this check and the tags are
            // cleared.
            if (gameInfoLiveData.value?.start_timestamp == localTagInfo?.startTime) {
                // The map is replaced by the parsed one; a missing map becomes an empty one.
                this.localTagMap = localTagInfo?.localTagMap ?: mutableMapOf()
                gameView?.findByClass(SeatUAHandlerAvalon::class.java)?.showIdentityLabels()
            } else {
                //不是同一局,清除标签
                clearLocalTags()
            }
        }
    }

    fun clearLocalTags() {
        this.localTagMap.clear()
        // The saved record is overwritten as well, so a later restoreLocalTags finds nothing to
        // load.
        StorageApp.putString2("__AVALON_LOCAL_TAGS__", "")
        gameView?.findByClass(SeatUAHandlerAvalon::class.java)?.showIdentityLabels()
    }

    //清空游戏信息
    fun clearGameInfo() {
        WSLogUtil.logInfoTagged(TAG, "clearGameInfo! gameInfo: null")
        // Set to null without any dispatch; notifyGameInfo returns early until new game info
        // arrives.
        this.gameInfoData.value = null
    }

    //坐下
    fun sitDown(seatNum: Int) {
        val cmdOut = CmdGenerator.sendSeatUid(seatNum)
        sendCmd(cmdOut, cmdListener)
    }


}
