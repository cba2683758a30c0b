/*
 * Backs the main screen. It loads the home state from the account service into LiveData and
 * refreshes the BT and family configs once their last successful load is over five minutes old. It
 * asks for the notification permission on Android 13 and later. It also turns a received Umeng
 * push into entering a voice room or a game room: it reads the page and a JSON payload, waits 100
 * ms on the main thread, starts the room, then resets the Umeng params. Network observers share a
 * DisposableBundle that is disposed in onCleared.
 */
package com.talvavia.werewolfkill.view.main.vm

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ForwardScope
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.umeng.UmengUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.app.DaemonService
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.FamilyConfigProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.NumberUtil
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher
import com.talvavia.werewolfkill.view.main.MainActivity
import com.talvavia.werewolfkill.view.main.game.bean.HomeState
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.main.social.bean.RoomType
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher
import org.json.JSONException
import org.json.JSONObject

class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts with a default HomeState, so observers get a value before loadHomeState answers.
     */
    private val homeStateLive: MutableLiveData<HomeState> = MutableLiveData(HomeState())
    private val roomIdLive: MutableLiveData<Long?> = MutableLiveData()

    private var lastBtConfigTime: Long = 0L
    private var lastFamilyConfigTime: Long = 0L
    private val disposables: DisposableBundle = DisposableBundle()

    val homeState: LiveData<HomeState> = homeStateLive

    val roomId: LiveData<Long?> = roomIdLive

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private val refreshIntervalMillis: Long = 5 * 60 * 1000L

    fun requestNotificationPermission(context: Context) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that,
        // nothing is requested.
        val canUsePush: Boolean = Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT
        if (!canUsePush) return

        // An already granted permission is not requested again.
        if (PermissionChecker.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PermissionChecker.PERMISSION_GRANTED) return

        // The latest activity must be an AppCompatActivity, or the cast throws.
        val latestActivity = ActivityHelper.getLatestActivity()
        PermissionX.init(latestActivity as AppCompatActivity)
            .permissions("android.permission.POST_NOTIFICATIONS")
            .onForwardToSettings { scope: ForwardScope, permissions: List<String?> ->
                if (permissions.contains("android.permission.POST_NOTIFICATIONS")) {
                    // When the user would have to go to settings, only a log line is written.
                    WSLogUtil.logInfoTagged(DaemonService.tag, "not granted notifications!")
                }
            }
            .request { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
            }
    }

    override fun onCleared() {
        // Disposes the bundle that loadHomeState's observers were given, before the model goes
        // away.
        disposables.dispose()
        super.onCleared()
    }

    fun handleUmengPush(context: Context) {
        // Nothing happens until Umeng has delivered push params.
        if (!UmengUtil.getInstance().isParamsReceived) {
            return
        }
        val value = UmengUtil.getInstance().params
        if (UmengUtil.getInstance().params.containsKey("page")) {
            val page = value["page"]
            val payload = value["payload"]
            // A missing payload or invalid JSON ends handling silently and leaves the params
            // unreset.
            val jObj = try {
                JSONObject(payload ?: return)
            } catch (e: JSONException) {
                return
            }
            // Pages other than voice_room and game_room are ignored.
            if (page == "voice_room") {
                handleVoiceRoomPayload(context, jObj)
            } else if (page == "game_room") {
                handleGameRoomPayload(context, jObj)
            }
        }
    }

    fun refreshConfigsIfStale() {
        // Because lastBtConfigTime starts at 0, the first call always refreshes. After a success
        // at time T, calls before T + 300000 ms skip the refresh. A failure leaves the time
        // unchanged, so the next call tries again.
        if (System.currentTimeMillis() - lastBtConfigTime > refreshIntervalMillis) {
            BTConfigProvider.getInstance().refreshConfig(false, object : DataCallback<String> {
                override fun onSuccess(t: String?) {
                    lastBtConfigTime = System.currentTimeMillis()
                }

                override fun onError(e: Throwable?, code: Int, responseBody: String?) {
                }
            })
        }
        if (System.currentTimeMillis() - lastFamilyConfigTime > refreshIntervalMillis) {
            FamilyConfigProvider.getInstance().reload(false, object : DataCallback<String> {
                override fun onSuccess(t: String?) {
                    lastFamilyConfigTime = System.currentTimeMillis()
                }

                override fun onError(e: Throwable?, code: Int, responseBody: String?) {
                }
            })
        }
    }

    /**
     * Writes the value into roomIdLive, so roomId observers receive it. Setting value must happen
     * on the main thread.
     */
    fun postGiftBagExpire(giftBagExpire: Long) {
        roomIdLive.value = giftBagExpire
    }

    fun loadHomeState() {
        ApiHelper.request(
            WKNetWorkApi.getAccountService().homeState,
            object : BaseAutoObserver<BaseResponse<HomeState>>(disposables) {
                override fun onSuccess(response: BaseResponse<HomeState>?) {
                    // A null response or null data leaves the state unchanged.
                    response?.data?.let {
                        // Also stores the state in MainActivity.homeState and passes
                        // gift_bag_expire on to roomId.
                        MainActivity.homeState = it
                        homeStateLive.value = it
                        postGiftBagExpire(it.gift_bag_expire.toLong())
                    }
                }

                override fun onFailure(e: NetworkThrowable) {
                    ToastUtil.show2(e.message)
                }
            }
        )
    }

    private fun handleGameRoomPayload(context: Context, jObj: JSONObject) {
        // A missing rid stays 0, and then no room is entered.
        var roomId: Long = 0L
        if (jObj.has("rid")) {
            roomId = jObj.getLong("rid")
        }
        var source = ""
        if (jObj.has("source")) {
            source = jObj.getString("source")
        }
        if (roomId > 0) {
            // Entering is posted to the main thread with a 100 ms delay rather than run directly.
            ThreadUtil.runOnMainThreadDelayed(100) {
                enterGameRoom(roomId, jObj, context, source)
            }
        }
    }

    private fun enterGameRoom(roomId: Long, jsonPayLoad: JSONObject, context: Context, s: String) {
        // Long room ids open through launchBombCat with sourceUid and extra from the payload.
        // Other ids go through RoomType.enterRoom with only the id and source.
        if (RoomType.isLongRoomId(roomId)) {
            var sourceUid: Long = 0L
            if (jsonPayLoad.has("sourceUid")) {
                sourceUid = jsonPayLoad.getLong("sourceUid")
            }
            var extra = ""
            if (jsonPayLoad.has("extra")) {
                extra = jsonPayLoad.getString("extra")
            }
            GameRoomLauncher.launchBombCat(context, roomId, s, sourceUid, extra)
        } else {
            if (jsonPayLoad.has("passwd")) {
                val passwd = jsonPayLoad.getString("passwd")
            }
            RoomType.enterRoom(
                EnterRoomBuilder.create(context).withRoomId(roomId).withSource(s)
            )
        }
        // The params are reset only after a launch has started, so pushes that enter no room leave
        // them set.
        UmengUtil.getInstance().reset()
    }

    private fun handleVoiceRoomPayload(context: Context, jObj: JSONObject) {
        var roomId: Long = 0L
        if (jObj.has("rid")) {
            roomId = jObj.getLong("rid")
        }
        if (roomId > 0) {
            ThreadUtil.runOnMainThreadDelayed(100) {
                enterVoiceRoom(jObj, context, roomId)
            }
        }
    }

    private fun enterVoiceRoom(jsonPayLoad: JSONObject, context: Context, roomId: Long) {
        var passwd = ""
        if (jsonPayLoad.has("passwd")) {
            passwd = jsonPayLoad.getString("passwd")
        }
        var intPasswd = 0
        // A missing passwd stays empty and gives 0, and so does a value that NumberUtil does not
        // accept as numeric.
        if (NumberUtil.isNumeric(passwd)) {
            intPasswd = NumberUtil.toIntOrDefault(passwd, 0)
        }
        VoiceRoomLauncher.joinVoiceRoom(
            EnterRoomBuilder.create(context).withRoomId(roomId).withPassword(intPasswd)
        )
        UmengUtil.getInstance().reset()
    }
}
