/*
 * Hosts one game room screen for a room id passed in the launching intent and routes everything
 * the shared room view model reports to seven UI handler objects, vote and gift dialogs, danmu and
 * seat mic views. onCreate must run in order: inflate the layout, check the room id and socket
 * state, build the GameInfo observer, create the handlers, attach to the view model, observe its
 * LiveData forever, and only then call init(rid). Each GameInfo change refreshes every handler and
 * updates the voice seat detector. Leaving the room goes through releaseObservers, which detaches
 * that observer and clears the process-wide roomActive flag. The view model, its userInfoMap cache
 * and roomActive are shared with any later instance.
 */
package com.talvavia.werewolfkill.view.torvino

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tencent.mmkv.MMKV
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.config.PartyWolfConfig
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.common.launcher.MainLauncher
import com.talvavia.werewolfkill.common.manager.IUserProvider
import com.talvavia.werewolfkill.common.manager.UserCacheManager
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.common.trtc.GameMuteManager
import com.talvavia.werewolfkill.common.trtc.TrtcInstGame
import com.talvavia.werewolfkill.databinding.ActivityTorviNoRoomLayoutBinding
import com.talvavia.werewolfkill.event.SpeakerEvent
import com.talvavia.werewolfkill.event.SpeakerListEvent
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.ServerConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2009_Danmu
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2012_ReceiveGift
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_6001_BTRspSync
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd
import com.talvavia.werewolfkill.socket.cmd.bean.model.PlayerState
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.DeviceUtil
import com.talvavia.werewolfkill.util.NumberUtil
import com.talvavia.werewolfkill.util.ViewUtil
import com.talvavia.werewolfkill.view.torvino.bean.GameInfo
import com.talvavia.werewolfkill.view.torvino.dialog.BloodVoteUserDialog
import com.talvavia.werewolfkill.view.torvino.dialog.PartyWolfVoteUserDialog
import com.talvavia.werewolfkill.view.torvino.dialog.PartyWolfVotingDialog
import com.talvavia.werewolfkill.view.torvino.dialog.chat.BTPrivateChatDialog
import com.talvavia.werewolfkill.view.torvino.music.KTVHelperTorviNoImpl
import com.talvavia.werewolfkill.view.torvino.uahandler.BloodTWUAHandlerAction
import com.talvavia.werewolfkill.view.torvino.uahandler.BloodTWUAHandlerBottom
import com.talvavia.werewolfkill.view.torvino.uahandler.BloodTWUAHandlerHead
import com.talvavia.werewolfkill.view.torvino.uahandler.BloodTWUAHandlerMode
import com.talvavia.werewolfkill.view.torvino.uahandler.BloodTWUAHandlerMsg
import com.talvavia.werewolfkill.view.torvino.uahandler.BloodTWUAHandlerPrompt
import com.talvavia.werewolfkill.view.torvino.uahandler.BloodTWUAHandlerSeat
import com.talvavia.werewolfkill.view.torvino.uahandler.UAHandlerBase
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.torvino.vm.IBloodGameVM
import com.talvavia.werewolfkill.view.torvino.widget.SpeakButton
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IMulPlayerProvider
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayer
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayerUpdateProvider
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.animator.GiftAnimatorProfile
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.gameroom.model.RoomNotifyBean
import com.talvavia.werewolfkill.view.gameroom.uihelper.UIHelperGIftNotify
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelper
import com.talvavia.werewolfkill.view.voiceroom.music.IKTVHelperProvider
import com.talvavia.werewolfkill.view.voiceroom.widget.RoomSeatView
import com.talvavia.werewolfkill.widget.danmu.IDanmuView
import com.talvavia.werewolfkill.widget.danmu.ShowDanmuHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class TorviNoRoomActivity : BaseActivity(), IBloodGameView, IDanmuView,
    IUserProvider, IMulPlayerProvider, IKTVHelperProvider {
    /**
     * Starts as the process-wide TorviNoRoomViewModel instance, and only this class can reassign
     * it. Every instance of the activity therefore reads and writes the same game state, user
     * cache and LiveData.
     */
    var viewModel: IBloodGameVM = TorviNoRoomViewModel.instance
        private set
    /**
     * Stays null until onCreate gets past its early returns; onDanmu uses a safe call, so danmu
     * that arrives before then is dropped.
     */
    private var danmuHelper: ShowDanmuHelper? = null
    /**
     * Assigned only in onCreate after both early-return checks. onDestroy checks isInitialized for
     * an instance that returned early, but releaseObservers reads it without that check, so it may
     * only run after onCreate got past them.
     */
    private lateinit var observer: Observer<GameInfo>
    /**
     * Filled once by initHandlers with one handler per class. findHandler compares exact runtime
     * classes, and the broadcast loops reach handlers in insertion order.
     */
    private val handlers = ArrayList<UAHandlerBase<TorviNoRoomActivity>>()
    /**
     * Set from outside through setPlayerUpdateProvider and exposed read-only through
     * playerUpdateProvider.
     */
    private var updateProvider: IPlayerUpdateProvider? = null
    val playerUpdateProvider: IPlayerUpdateProvider?
        get() = updateProvider
    /**
     * The vote dialogs are kept so a later vote result updates the one already showing instead of
     * opening another; onStart2 dismisses and clears both.
     */
    private var bloodVoteDialog: BloodVoteUserDialog? = null
    private var partyWolfVoteDialog: PartyWolfVoteUserDialog? = null
    private var partyWolfVotingDialog: PartyWolfVotingDialog? = null

    /**
     * Invoked by onActivityResult only for a successful image-pick result that carries data.
     */
    var intentCallback: ((Intent) -> Unit)? = null
    /**
     * registerObservers in onCreate is paired with removeProgressObserver in releaseObservers.
     */
    private val ktvHelperImpl = KTVHelperTorviNoImpl(this)
    private val giftAnimatorProfile = GiftAnimatorProfile()

    /**
     * Linear scan returning the first handler whose runtime class equals cls; subclasses are not
     * matched. The unchecked cast holds because the class was compared first. Before initHandlers
     * runs it returns null, and every call site uses ?., so the call then does nothing.
     */
    private fun <T> findHandler(cls: Class<T>): T? {
        for (handler in handlers) {
            if (handler.javaClass == cls) {
                return handler as T?
            }
        }
        return null
    }

    /**
     * Read through on each access rather than cached, so it always reflects the view model's
     * current GameInfo.
     */
    val gameInfo: GameInfo
        get() = viewModel.gameInfo

    /**
     * observeForever is not tied to a lifecycle, so without removeObserver the shared LiveData
     * would keep calling this activity after it finishes. Clearing roomActive here is what lets a
     * later onCreate skip its lost-connection check.
     */
    private fun releaseObservers() {
        WSLogUtil.logError("GameRoomActivity.onRelease, " + UUID.randomUUID())
        viewModel.gameInfoLiveData.removeObserver(observer)
        WSLogUtil.recordLog(
            "BTActivity",
            10001,
            "removeObserver! observer=" + observer + ", liveData=" + viewModel.gameInfoLiveData
        )

        for (handler in handlers) {
            handler.onStart()
        }

        ktvHelperImpl.removeProgressObserver()
        roomActive = false
    }

    /**
     * The order of adds sets the order in which refreshPromotion, onGameEnd and onReset reach the
     * handlers. This must run before attachView and observeForever, because observeForever
     * delivers an existing value at once and updateViews loops over this list.
     */
    private fun initHandlers() {
        handlers.add(BloodTWUAHandlerHead(this))
        handlers.add(BloodTWUAHandlerSeat(this))
        handlers.add(BloodTWUAHandlerMsg(this))
        handlers.add(BloodTWUAHandlerAction(this))
        handlers.add(BloodTWUAHandlerBottom(this))
        handlers.add(BloodTWUAHandlerPrompt(this))
        handlers.add(BloodTWUAHandlerMode(this))

        for (handler in handlers) {
            handler.onStop()
        }
    }

    /**
     * Passes the matched gift config together with the sender's avatar and nickname, the
     * receiver's nickname and the count from the push, and anchors the notice on the root view.
     */
    private fun showGiftNotify(
        find: AppConfig.GiftListBean,
        giftReceiveMsg: CMD_2012_ReceiveGift
    ) {
        UIHelperGIftNotify.showGiftNotify(
            find, binding.root, giftReceiveMsg.from_avatar, giftReceiveMsg.from_nickname,
            giftReceiveMsg.to_nickname, giftReceiveMsg.num
        )
    }

    /**
     * Danmu item views are added to and removed from the barrage layout inside the seat layout,
     * which getContainer also returns.
     */
    override fun addDanmuItemView(root: View) {
        binding.seatLayout.barrageLayout.addView(root)
    }

    override fun getContainer(): ViewGroup {
        return binding.seatLayout.barrageLayout
    }

    override fun getKtvHelper(): IKTVHelper {
        return ktvHelperImpl
    }

    override fun removeDanmuItemView(root: View) {
        binding.seatLayout.barrageLayout.removeView(root)
    }

    /**
     * Tags with tagId 99 count as special. onVoteResult opens the party-wolf vote dialog only when
     * the current user's seat carries none of them.
     */
    private fun isSpecialTag(tag: PartyWolfConfig.Tag): Boolean {
        return tag.tagId == 99
    }

    /**
     * Inflated in onCreate before either early return, so it exists even for an instance that
     * finishes at once.
     */
    lateinit var binding: ActivityTorviNoRoomLayoutBinding

    /**
     * A null seatView changes nothing. When not speaking, the mic is hidden. For another user who
     * is speaking, the animated mic is shown for their currentMicId. For the current user, it is
     * shown only while micOpened is true, and the speak button is started too. A null user gives
     * uid 0 and mic id 0, which go to isCurrentUser and showMicWebp as they are.
     */
    private fun updateSeatMic(
        seatView: RoomSeatView?,
        speaking: Boolean,
        user: IUser?
    ) {
        var userId = 0
        if (user != null) {
            userId = user.currentMicId
        }

        if (seatView != null) {
            if (speaking) {
                var uid = 0L
                if (user != null) {
                    uid = user.uid
                }

                if (UserInfoProvider.getInstance().isCurrentUser(uid)) {
                    // Comparing with != true treats a null micOpened as closed and hides the mic.
                    if (viewModel.micOpened.value != true) {
                        seatView.hideMic()
                    } else {
                        seatView.showMicWebp(userId)
                        // The isSpeaking guard keeps repeated speaker updates from calling
                        // startSpeaking again while it is already running.
                        if (!binding.bottomLayout.speakBtn.isSpeaking()) {
                            binding.bottomLayout.speakBtn.startSpeaking()
                        }
                    }
                } else {
                    seatView.showMicWebp(userId)
                }
            } else {
                seatView.hideMic()
            }
        }
    }

    /**
     * Run by the GameInfo observer on every emission; each handler gets refreshPromotion in list
     * order.
     */
    private fun updateViews() {
        WSLogUtil.logError("activity update view!")

        for (handler in handlers) {
            handler.refreshPromotion()
        }
    }

    /**
     * Drops seats whose uid is 0 or below and sorts the rest by seat. For example, seat 2 with uid
     * 7, seat 0 with uid 0 and seat 1 with uid 5 give [uid 5, uid 7]. A null LiveData value gives
     * an empty list.
     */
    override fun getPlayers(): List<IPlayer> {
        val simpleUserInfoMap = viewModel.gameInfoLiveData.value?.seatInfoMap
        return simpleUserInfoMap?.values?.toList()?.filter {
            it.uid > 0L
        }?.sortedBy {
            it.seat
        } ?: listOf()
    }

    override fun fetchUser(uid: Long, callback: DataCallback<IUser>) {
        getUserInfo(uid, callback)
    }

    /**
     * Loads through UserCacheManager with the view model's userInfoMap as cache and the activity's
     * disposables, and passes on only the first user returned. An empty result fires neither
     * callback. A failure calls onError with code -1 and an empty message.
     */
    fun getUserInfo(userId: Long, callback: DataCallback<IUser>) {
        UserCacheManager.loadMiniUsersCachedByType(
            6,
            viewModel.userInfoMap,
            disposables,
            listOf(userId),
            object : UserCacheManager.OnRequestDoneListener {
                override fun onLoaded(list: List<UserInfoMini>) {
                    if (list.isNotEmpty()) {
                        callback.onSuccess(list[0])
                    }
                }

                override fun onFailed() {
                    callback.onError(RuntimeException(""), -1, "")
                }
            })
    }

    /**
     * Reads the cache only and starts no request, so it returns null for a user who has not been
     * loaded yet.
     */
    override fun getUser(userId: Long): IUser? {
        return viewModel.userInfoMap[userId]
    }

    override fun onCountdown(second: Int) {
        findHandler(BloodTWUAHandlerAction::class.java)?.showRoleTips(second)
    }

    override fun onReadyChanged(
        isNewUserPK: Boolean,
        countDown: Int
    ) {
        findHandler(BloodTWUAHandlerMode::class.java)?.updateNewUserTips(
            isNewUserPK,
            countDown
        )
    }

    /**
     * Same as getUserInfo but passes on the whole list; an empty result again fires no callback.
     */
    fun getUserList(uidList: List<Long>, callback: DataCallback<List<IUser>>) {
        UserCacheManager.loadMiniUsersCachedByType(
            6,
            viewModel.userInfoMap,
            disposables,
            uidList,
            object : UserCacheManager.OnRequestDoneListener {
                override fun onLoaded(users: List<UserInfoMini>) {
                    if (users.isNotEmpty()) {
                        callback.onSuccess(users)
                    }
                }

                override fun onFailed() {
                    callback.onError(RuntimeException(""), -1, "")
                }
            })

    }

    /**
     * Also called at the end of onGameEnd. Dropping the references makes the next vote result
     * build a fresh dialog; the voting dialog from onVoteUpdate is left alone.
     */
    override fun onStart2() {
        bloodVoteDialog?.dismiss()
        bloodVoteDialog = null

        partyWolfVoteDialog?.dismiss()
        partyWolfVoteDialog = null
    }

    /**
     * Takes the first branch for a room id above zero. Otherwise it goes through onRoundEnd, which
     * also releases observers, exits the view model and finishes.
     */
    fun exitRoom() {
        if (viewModel.rid > 0L) {
            releaseObservers()

            viewModel.exitRoom()
            finish()
        } else {
            onRoundEnd()
        }
    }

    override fun onPlayerJoin(
        seatIdx: Int,
        uid: Long,
        voteStatus: Int
    ) {
        // SeatUserCallback carries the seat index and vote status until the user arrives, so the
        // vote record is added only after the load succeeds.
        getUserInfo(uid, SeatUserCallback(this, seatIdx, voteStatus))
    }

    override fun onPause2() {
        findHandler(BloodTWUAHandlerBottom::class.java)?.startDanmuCountdown()
    }

    /**
     * Reopens the action table only once the game has started and the first seat is the current
     * user's.
     */
    override fun onResume2() {
        if (gameInfo.isGameStarted && gameInfo.isFirstSeatSelf) {
            findHandler(BloodTWUAHandlerAction::class.java)?.showActionTable()
        }
    }

    /**
     * Only UserInfoMini instances are stored, replacing any entry with the same uid; other IUser
     * types are ignored. The cast relies on the view model's map being mutable at runtime.
     */
    fun putUserCache(user: IUser) {
        if (user is UserInfoMini) {
            (viewModel.userInfoMap as MutableMap<Long, IUser?>).put(
                user.uid, user
            )
        }
    }

    /**
     * Unlike getUserInfo, this uses loadMiniUsers. Seats are redrawn only when at least one user
     * came back, and failures are ignored.
     */
    fun requestUserInfo(uidList: List<Long>) {
        UserCacheManager.loadMiniUsers(
            viewModel.userInfoMap,
            disposables,
            uidList,
            object : UserCacheManager.OnRequestDoneListener {
                override fun onLoaded(userList: List<UserInfoMini>) {
                    if (userList.isNotEmpty()) {
                        findHandler(BloodTWUAHandlerSeat::class.java)?.refreshPromotion()
                    }
                }

                override fun onFailed() {
                }
            })
    }

    /**
     * Opens the private chat for user id on the given tab through the bottom handler.
     */
    fun updateBottomBar(id: Long, tabIndex: Int) {
        findHandler(BloodTWUAHandlerBottom::class.java)?.openPrivateChat(
            id, tabIndex
        )
    }

    /**
     * The target type stays TorviNo unless the target is off-seat and fromBottomBar is false; only then is
     * it Player.
     */
    fun showSendGift(targetUser: IUser, fromBottomBar: Boolean) {
        var targetType = TargetType.TorviNo
        if (!viewModel.isUserOnSeat(targetUser.getUid()) && !fromBottomBar) {
            targetType = TargetType.Player
        }

        val sendGiftDialog = SendGiftDialog(
            this, targetType,
            viewModel.rid,
            targetUser.getUid(), 0L, false,
            binding.root,
            targetUser.getNickname(),
            targetUser.getAvatar(),
            SendGiftSense.TorviNo
        )

        // Gives the dialog this activity as its IMulPlayerProvider, so it can ask getPlayers for
        // the seated players.
        sendGiftDialog.setMultiPlayerProvider(this)
        sendGiftDialog.show()

        // The click is tracked after show, whichever target type was chosen.
        StatInst.trackButtonClick(
            "blood_room",
            "give_gift"
        )
    }

    override fun onRoundStart() {
        findHandler(BloodTWUAHandlerHead::class.java)?.refreshRoomHeader()
    }

    /**
     * Ignored until the LiveData holds a GameInfo. The gift is looked up by id in the app config's
     * gift list by comparing the Int id widened to Long. An unknown id shows nothing.
     */
    override fun onGiftReceived(gift: CMD_2012_ReceiveGift) {
        if (viewModel.gameInfoLiveData.value != null) {
            val configWrapper = ConfigProvider.getInstance().get()
            val giftList = configWrapper.gift_list

            var find: AppConfig.GiftListBean? = null
            for (bean in giftList) {
                if (bean.gift_id.toLong() == gift.gift_id) {
                    find = bean
                    break
                }

            }
            if (find != null) {
                // The config bean's num is set to the push's count before both displays read it;
                // for example, a push with num 3 makes the notice and animation use 3.
                find.num = gift.num

                showGiftNotify(find, gift)

                // The animation plays for the uids listed in show_img_uid_list, uses the push's
                // cartoon key, and is bound to the activity's disposables.
                giftAnimatorProfile.showGiftByUserIds(
                    this,
                    find,
                    gift.show_img_uid_list,
                    gift.app_cartoon_key,
                    disposables
                )
            }
        }
    }

    override fun onRoomNotify(notifyBean: RoomNotifyBean) {
        UIHelperGIftNotify.showRoomGiftNotify(notifyBean, binding.root)
    }

    /**
     * Every call builds and shows a new voting dialog, and the field keeps only the latest one.
     */
    override fun onVoteUpdate(body: CMD_6001_BTRspSync.VoteInfo) {
        val partyWolfVotingDialog = PartyWolfVotingDialog(
            this,
            body
        )
        this.partyWolfVotingDialog = partyWolfVotingDialog
        partyWolfVotingDialog.show()
    }

    /**
     * Unlike onRoundEnd, this finishes without calling viewModel.exitRoom.
     */
    override fun onClose() {
        releaseObservers()
        finish()
    }

    override fun setPlayerUpdateProvider(provider: IPlayerUpdateProvider?) {
        updateProvider = provider
    }

    /**
     * The server message is shown as a toast, and then the room is left through onRoundEnd.
     */
    override fun onMessage(msg: String) {
        ToastUtil.show2(msg)
        onRoundEnd()
    }

    override fun onError() {
        for (handler in handlers) {
            handler.onReset()
        }
    }

    /**
     * The three values go unchanged to the seat handler's playMagicEmoji.
     */
    override fun onPlayerUpdate(int1: Long, int2: Int, int3: Long) {
        findHandler(BloodTWUAHandlerSeat::class.java)?.playMagicEmoji(int1, int2, int3)
    }

    /**
     * Each handler gets the end command, which may be null, before the vote dialogs are dismissed.
     */
    override fun onGameEnd(cmdOut: CMD_7006_BTGameEnd?) {
        for (handler in handlers) {
            handler.onGameEnd(cmdOut)
        }

        onStart2()
    }

    /**
     * Observers are removed before viewModel.exitRoom, so any GameInfo change the exit makes is
     * not delivered to this finishing activity.
     */
    override fun onRoundEnd() {
        releaseObservers()
        viewModel.exitRoom()

        finish()
    }

    override fun onDanmu(danmu: CMD_2009_Danmu) {
        // The switch is read from the default MMKV store on each danmu and counts as on when it
        // has never been written.
        if (MMKV.defaultMMKV().getBoolean("___ROOM_DAMU_SWITCH_", true)) {
            danmuHelper?.show(danmu)
        }
    }

    /**
     * For party-wolf games, the dialog depends on the special tags of the current user's seat.
     * Example: tags with ids 3 and 99 leave one special tag, so no dialog opens; tags 3 and 5
     * leave none, so it opens. Other game types always use the blood vote dialog.
     */
    override fun onVoteResult(body: CMD_6001_BTRspSync.VoteInfo) {
        if (GameType.isPartyWolf(viewModel.gameInfo.gameType)) {
            val findSelfSeat = viewModel.gameInfo.findSelfSeat()
            // The cast holds because viewModel is only ever set from
            // TorviNoRoomViewModel.instance.
            val list =
                (viewModel as TorviNoRoomViewModel).seatPartyWolfTags[findSelfSeat]

            val filterList = CollectionUtil.filterList(list) {
                isSpecialTag(it)
            }

            if (filterList == null || filterList.isEmpty()) {
                // A dialog that exists but is no longer showing is replaced by a new one rather
                // than updated.
                if (partyWolfVoteDialog != null && partyWolfVoteDialog!!.isShowing) {
                    partyWolfVoteDialog!!.updateVoteInfo(body)
                } else {
                    partyWolfVoteDialog =
                        PartyWolfVoteUserDialog(this, body)
                    partyWolfVoteDialog!!.show()
                }
            }

        } else {
            if (bloodVoteDialog != null && bloodVoteDialog!!.isShowing) {
                bloodVoteDialog!!.updateVoteInfo(body)
            } else {
                bloodVoteDialog = BloodVoteUserDialog(this, body)
                bloodVoteDialog!!.show()
            }
        }
    }

    /**
     * Falls back to the room info count only when GameInfo reports 0. For example, 0 and 8 give 8,
     * 5 gives 5, and 0 with no room info gives 0.
     */
    override fun getPlayerCount(): Int {
            var eventCount = gameInfo.roomUserNum

            if (eventCount == 0) {
                eventCount = viewModel.roomInfo.value?.roomUserNum ?: 0
            }

            return eventCount
    }

    /**
     * After the base release, the shared view model is suspended rather than exited.
     */
    override fun releaseFloat() {
        super.releaseFloat()
        viewModel.onSuspend()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Anything but a successful image-pick result with data stops after super, so
        // intentCallback never sees other requests.
        if (data == null || resultCode != RESULT_OK || requestCode != BTPrivateChatDialog.REQUEST_CODE_PICK_IMAGE) {
            return
        }

        intentCallback?.invoke(data)
    }

    override fun isNotStartOrLogin(): Boolean {
        return false
    }

    /**
     * super is not called, so the back key does not finish the activity by itself; the head
     * handler's handleQuit decides.
     */
    public override fun onBackPressed() {
        findHandler(BloodTWUAHandlerHead::class.java)?.handleQuit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WSLogUtil.logError("GameRoomActivity.onCreate, " + UUID.randomUUID())

        // Block screenshots when the server turns this on for the scene
        if (ServerConfigProvider.isSceneSwitchOpen("blood_room")) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // The status bar turns translucent, so the header's spacer is given the status bar's
        // height to keep content below it.
        QMUIStatusBarHelper.translucent(this)
        binding = ActivityTorviNoRoomLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        ViewUtil.setSize(
            binding.headLayout.spaceStatusBar,
            0, DeviceUtil.getStatusBarHeight(binding.root)
        )

        val hasNetConnect = SocketInstance.getInstance().isConnected()

        // This applies only while another instance already holds the room and the socket is down.
        // The shared view model exits and the main screen opens, and the method returns before
        // roomActive or the observer are set.
        if (roomActive && !hasNetConnect) {
            ToastUtil.showById(R.string.room_unknown_err_prompt)
            TorviNoRoomViewModel.instance.exitRoom()
            MainLauncher.launchMain(this)
            return
        }

        // A missing or non-positive KEY_GAME_RID extra finishes at once and exits the shared view
        // model.
        val rid = intent.getLongExtra("KEY_GAME_RID", 0L)
        if (rid <= 0L) {
            finish()
            TorviNoRoomViewModel.instance.exitRoom()
            return
        }

        // Set only after both checks pass; releaseObservers clears it again.
        roomActive = true

        // On each emission, every seat's uid that GameMuteManager does not report as muted goes to
        // the voice seat detector for this rid and becomes the exempt list. Example: seats with
        // uids 5, 7 and 9 where 7 is muted give ["5", "9"].
        observer = Observer {
            WSLogUtil.recordLog(
                "GameInfo LiveData",
                10001,
                "update game Info! ${Log.getStackTraceString(java.lang.Exception())}"
            )

            updateViews()

            val aliveUids = mutableListOf<String>()
            it.seatInfoMap.entries.forEach { (_, value) ->
                if (!GameMuteManager.isMuted(value.uid.toString())) {
                    aliveUids.add("${value.uid}")
                }
            }

            TrtcInstGame.getInstance().updateSeatDetector(rid, aliveUids)
            GameMuteManager.setExemptUids(aliveUids)
        }

        initHandlers()
        viewModel.attachView(this)

        danmuHelper = ShowDanmuHelper(this)
        // If the LiveData already holds a value, this fires the observer at once, which is why the
        // handlers and attachView come first.
        viewModel.gameInfoLiveData.observeForever(observer)
        WSLogUtil.recordLog(
            "BTActivity",
            10001,
            "observeForever! observer=" + observer + ", liveData=" + viewModel.gameInfoLiveData
        )

        ktvHelperImpl.registerObservers()

        // Called last, so anything init publishes reaches an activity that is already attached and
        // observing.
        viewModel.init(rid)
    }

    public override fun onDestroy() {
        super.onDestroy()
        WSLogUtil.logError("GameRoomActivity.onDestroy, " + UUID.randomUUID())
        // Destroyed without exit or close (a configuration change, or by the system): the observers
        // go with this instance, but the room stays active for the next one to resume or stop.
        if (!isFinishing && ::observer.isInitialized) {
            releaseObservers()
            roomActive = true
        }
    }

    /**
     * Delivered by EventBus on the main thread. A speaker id that parses to a positive uid of a
     * user in this game has its seat view's mic updated once the user is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SpeakerEvent) {
        val uid = NumberUtil.parseLong(event.speakerId)
        if (uid > 0L && gameInfo.hasUser(uid)) {
            val findSeatOfUser = gameInfo.findSeatOfUser(uid)

            val findHandler =
                findHandler(BloodTWUAHandlerSeat::class.java)
            val seatView = findHandler?.getSeatViews()?.get(findSeatOfUser)
            getUserInfo(uid, RoomSeatSpeakerCallback(this, seatView, event))
        }

        val aliveEventCount = gameInfo
        // When the current user is in the game but their seat may not use the mic, the speak
        // button is forced to Disable; the state check avoids calling disableSpeak again.
        if (aliveEventCount.containsSelf()) {
            if (!aliveEventCount.canUseMic(aliveEventCount.findSelfSeat())) {
                if (binding.bottomLayout.speakBtn.speakState != SpeakButton.State.Disable) {
                    binding.bottomLayout.speakBtn.disableSpeak()
                }
            }
        }
    }

    /**
     * Users absent from speakerMap count as not speaking. For example, a map of {"5": true} with
     * uids 5 and 7 seated shows the mic on uid 5's seat and hides it on uid 7's. Each seat uses
     * the cached user, which may be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpeakerListEvent(event: SpeakerListEvent) {
        val speakerMap = event.speakerMap
        for ((seatIdx, seatInfo) in gameInfo.seatInfoMap) {
            val uid = seatInfo.uid
            if (uid > 0L) {
                val speaking = speakerMap[uid.toString()] ?: false
                val findHandler =
                    findHandler(BloodTWUAHandlerSeat::class.java)
                val seatView = findHandler?.getSeatViews()?.get(seatIdx)
                updateSeatMic(
                    seatView,
                    speaking, viewModel.userInfoMap[uid]
                )
            }
        }

        // The local copy shadows the property so the three checks below read the same GameInfo.
        val gameInfo = gameInfo
        if (gameInfo.containsSelf()) {
            if (!gameInfo.canUseMic(gameInfo.findSelfSeat())) {
                if (binding.bottomLayout.speakBtn.speakState != SpeakButton.State.Disable) {
                    binding.bottomLayout.speakBtn.disableSpeak()
                }
            }
        }
    }

    public override fun onNewIntent(intent: Intent?) {
        // setIntent is not called, so intent still returns the one that launched this activity.
        super.onNewIntent(intent)
    }

    public override fun onResume() {
        super.onResume()

        // Refreshes the current user's info and, when it loads, the seat views.
        if (gameInfo.containsSelf()) {
            requestUserInfo(
                listOf(
                    UserInfoProvider.getInstance().uid
                )
            )
        }
    }

    public override fun onStart() {
        super.onStart()

        // Reports OnLine when the activity becomes visible, paired with the Live state that onStop
        // sends.
        if (gameInfo.containsSelf()) {
            val cmdOut = CmdGenerator.setPlayerState(PlayerState.OnLine)
            SocketInstance.getInstance().sendCommand(cmdOut)
        }
    }

    public override fun onStop() {
        super.onStop()

        // Nothing is sent while finishing, so leaving the room does not report Live.
        if (!isFinishing && gameInfo.containsSelf()) {
            val cmdOut = CmdGenerator.setPlayerState(PlayerState.Live)
            SocketInstance.getInstance().sendCommand(cmdOut)
        }
    }

    override fun shouldKeepStateOnSave(): Boolean {
        return true
    }

    override fun onScoreChanged(
        i: Int,
        i2: Int,
        i3: Int
    ) {
        val seatHandler =
            findHandler(BloodTWUAHandlerSeat::class.java)
        // The three values go unchanged to the seat handler's playEmoji.
        seatHandler?.playEmoji(i, i2, i3)
    }

    override fun loadUser(
        uid: Long,
        callback: DataCallback<IUser>?
    ) {
        // With a null callback, no load is started.
        if (callback != null) {
            getUserInfo(uid, callback)
        }
    }

    override fun onSeatsChanged(
        isSeated: Boolean,
        selectLegendRules: List<Int>
    ) {
        // The legend button follows the seated flag, then the legend view is redrawn.
        findHandler(BloodTWUAHandlerHead::class.java)?.updateLegendButton(isSeated)
        findHandler(BloodTWUAHandlerHead::class.java)?.updateLegendView()
    }

    override fun onDismiss() {
        // Dismissing a dialog recomputes whether the audience notice is visible.
        findHandler(BloodTWUAHandlerHead::class.java)?.updateNoticeAudienceVisibility()
    }

    companion object {
        /**
         * Voter loaded for a vote select push; SeatUserCallback passes it on. The record is added
         * only if the blood vote dialog is still showing when the user arrives.
         */
        @JvmStatic
        fun updateVoteUserStatic(activity: TorviNoRoomActivity, seatIdx: Int, voteStatus: Int, user: IUser) {
            // Reads the private field through the passed activity, so callbacks can reach it
            // without a member of their own.
            val dialog = activity.bloodVoteDialog
            if (dialog != null && dialog.isShowing) {
                dialog.addVoteRecord(seatIdx, user, voteStatus)
            }
        }

        /**
         * Speaker loaded for a speaker event; RoomSeatSpeakerCallback passes it on.
         */
        @JvmStatic
        fun updateSpeakerStatic(activity: TorviNoRoomActivity, seatView: RoomSeatView?, event: SpeakerEvent, user: IUser) {
            activity.updateSeatMic(seatView, event.speaking, user)
        }

        /**
         * Process-wide flag shared by every instance. It is set once onCreate passes its checks
         * and cleared when the room is left or closed; an instance destroyed without either leaves
         * it set.
         */
        private var roomActive: Boolean = false

        /**
         * Read-only access for other classes to the process-wide roomActive flag.
         */
        fun isActive(): Boolean {
            return roomActive
        }
    }
}
