/*
 * A debug screen for testers: it switches between the release and test servers, flips stored flags
 * for HTTP encryption, traffic compression and a mic test, and offers buttons to try avatar
 * loading, a floating window, a gift screen, a room entry and a crash. onCreate inflates the
 * binding, sets each toggle's label from storage, then lets initViews attach the listeners.
 * Picking a server stores the choice and calls restartApp. restartApp leaves any active room and
 * clears user data and providers. It then schedules StartActivity through AlarmManager and ends
 * the process.
 */
package com.talvavia.werewolfkill.test

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.tencent.mmkv.MMKV
import com.talvavia.lib.push.PushUtil
import com.talvavia.ui.databinding.CommonFloatViewBinding
import com.talvavia.ui.widget.WKFloatingRootView
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.app.GlobalConfig
import com.talvavia.werewolfkill.app.WKApplication
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.common.stat.KVProvider
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.common.storage.StorageApp
import com.talvavia.werewolfkill.databinding.SuperUserActivityBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.SidProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.provider.UserSettingProvider
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.tcp.TcpConnect
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.QiNiuImageUtil
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.main.social.bean.RoomType
import com.talvavia.werewolfkill.view.start.StartActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import org.cocos2dx.javascript.BombCatRoomManager
import kotlin.system.exitProcess

class SuperUserActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any other method runs; every method here reads it.
     */
    private lateinit var binding: SuperUserActivityBinding

    private fun initViews() {
        // The radio is checked before the listener is attached, so setting the current server does
        // not fire a restart.
        binding.superServerRadio.check(if (GlobalConfig.isReleaseServer()) R.id.super_online_server else R.id.super_test_server)
        binding.superServerRadio.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.super_online_server -> {
                    // The choice must be written before restartApp, because restartApp ends the
                    // process and nothing after it runs.
                    StorageApp.putString("__SERVER_CONFIG__", "release")
                    restartApp()
                }

                R.id.super_test_server -> {
                    StorageApp.putString("__SERVER_CONFIG__", "debug")
                    restartApp()
                }
            }
        }

        // ---------------- 头像测试 ----------------
        binding.testImgUrl.setText("https://img.example/avatar/test/132")
        binding.testimgBtn.setOnClickListener {
            val imageUrl = binding.testImgUrl.text.toString()
            // Blank input is ignored; otherwise the typed URL is shown rounded in testImg.
            if (!TextUtils.isEmpty(imageUrl)) {
                QiNiuImageUtil.showRoundImageForWebp(imageUrl, "Webp80", binding.testImg, 8)
            }
        }

        // ---------------- 测试悬浮窗 ----------------
        val rootView = WKFloatingRootView(this)
        // rootView is created once and shared by the show and hide buttons. The parent check stops
        // a second tap from adding the same view to the window manager twice.
        binding.testShowFloatBtn.setOnClickListener {
            if (rootView.parent != null) return@setOnClickListener
            rootView.setWm(windowManager)
            windowManager.addView(rootView, rootView.createLayoutParams())
            // This local binding shadows the activity's binding and only fills the floating view
            // with fixed sample text.
            val binding = CommonFloatViewBinding.inflate(LayoutInflater.from(this))
            binding.imgOwnerAvatar.setBackgroundColor(Color.parseColor("#FF0000"))
            binding.tvRoomName.text = "测试悬浮窗"
            binding.tvRid.text = "12345"
            binding.tvPeopleCount.text = "999999"
            rootView.attachView(binding.root)
        }
        binding.testHideFloatBtn.setOnClickListener {
            // Views are cleared even when the window was never shown. Removal happens only while
            // attached, and any failure is printed instead of crashing.
            rootView.clearViews()
            try {
                if (rootView.parent != null) {
                    windowManager.removeViewImmediate(rootView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.testCommonBtn.setOnClickListener {
            ActivityLaunchUtil.startActivity(this, TestGiftActivity::class.java)
        }
        binding.testBombCatBtn.setOnClickListener {
            // Only the context and the from-page value are set on the request before it is handed
            // to RoomType.enterRoom.
            RoomType.enterRoom(
                EnterRoomBuilder.create(this)
                    .withFromPage(2100)
            )
        }
        binding.testCrashBtn.setOnClickListener {
            // Thrown on the click thread and never caught, so tapping this deliberately crashes
            // the app.
            throw RuntimeException("Test Exception")
        }

        binding.timeSure.setOnClickListener {
            val input: String = binding.timeEditTest.text.toString()
            // Empty or non-numeric input becomes 0. For example, "abc" stores 0 and "3000" stores
            // 3000 under the MMKV key.
            var time = input.toLongOrNull()
            if (time == null) {
                time = 0
            }
            val kv = MMKV.defaultMMKV()
            kv.putLong("yun_yin_dialog_out_time", time)
        }

        binding.httpEnc.setOnClickListener {
            // The flag defaults to true, so on a fresh install the first tap stores false. The
            // label is then refreshed to match.
            StorageApp.putBoolean2("__HTTP_ENC_STATUS__", !StorageApp.getBoolean2("__HTTP_ENC_STATUS__", true))
            refreshHttpEncText()
        }

        binding.httpCompress.setOnClickListener {
            StorageApp.putBoolean2("__HTTP_COMPRESS_STATUS__", !StorageApp.getBoolean2("__HTTP_COMPRESS_STATUS__", true))
            refreshHttpCompressText()
        }

        binding.trtcMic.setOnClickListener {
            // Unlike the HTTP flags, this one defaults to false, so the first tap turns it on.
            StorageApp.putBoolean2("__TRTC_MIC_STATUS__", !StorageApp.getBoolean2("__TRTC_MIC_STATUS__", false))
            refreshTrtcMicText()
        }
    }

    private fun restartApp() {
        // Rooms are left and data is cleared first, because scheduleRestartAndExit kills the
        // process and nothing after it runs.
        leaveRoomAndClearData()
        scheduleRestartAndExit()
    }

    private fun scheduleRestartAndExit() {
        val restartIntent = Intent(this, StartActivity::class.java)
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code and
        // intent before creating this one.
        val restartPendingIntent = PendingIntent.getActivity(
            this,
            123456,
            restartIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val mgr = getSystemService(ALARM_SERVICE) as AlarmManager
        // The alarm fires 100 ms later on the wall clock (RTC does not wake the device).
        // exitProcess(0) ends the process right away, and the alarm then relaunches StartActivity.
        mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = restartPendingIntent

        exitProcess(0)
    }

    private fun refreshHttpCompressText() {
        // The label names the action a tap would take: while the stored flag is true, the button
        // offers to turn it off.
        binding.httpCompress.text = if (StorageApp.getBoolean2("__HTTP_COMPRESS_STATUS__", true)) "关闭流量压缩" else "打开流量压缩"
    }

    private fun refreshHttpEncText() {
        binding.httpEnc.text = if (StorageApp.getBoolean2("__HTTP_ENC_STATUS__", true)) "关闭http加密" else "打开http加密"
    }

    private fun refreshTrtcMicText() {
        binding.trtcMic.text = if (StorageApp.getBoolean2("__TRTC_MIC_STATUS__", false)) "关闭卡麦测试" else "打开卡麦测试"
    }

    /**
     * Resets the session. It clears the push alias, sid and user info, closes every activity and
     * the bomb page, and opens StartActivity. It then logs out stats, drops both socket
     * connections and clears the config, KV, setting and BT providers.
     */
    fun clearAllUserData() {
        PushUtil.clearAlias(WKApplication.getInstance())

        SidProvider.getInstance().clear()
        UserInfoProvider.getInstance().clear()
        GameRoomActivity.hasEntered = false
        ActivityHelper.finishAllActivities()

        // 尝试关闭爆爆猫相关资源
        BombCatRoomManager.getInstance().closeBombPage()

        // Launched from the application context, since all activities were just finished.
        ActivityLaunchUtil.startActivityFromContext(WKApplication.getInstance(), StartActivity::class.java)
        StatInst.logout()
        TcpConnect.disconnect()
        SocketInstance.getInstance().disconnect()
        ConfigProvider.getInstance().clear()
        KVProvider.getInstance().clear()
        UserSettingProvider.getInstance().clear()
        BTConfigProvider.getInstance().clear()
    }

    fun leaveRoomAndClearData() {
        // Each room is left only when it is active: the voice engine reports in-room, a game room
        // is active, the TorviNo rid is positive, or cocos is not released.
        if (VoiceRoomEngine.getInstance().engineState.value.isInRoom()) {
            VoiceRoomEngine.getInstance().leaveRoom()
        }

        val activity = ActivityHelper.getGameRoomActivity()
        // The is-check also covers a null result, so finish is called only on a real
        // GameRoomActivity.
        if (GameRoomActivity.roomActive && activity is GameRoomActivity) {
            activity.finish()
        }

        if (TorviNoRoomViewModel.instance.rid > 0) {
            TorviNoRoomViewModel.instance.exitRoom()
        }

        if (!BombCatRoomManager.getInstance().isCocosRelese()) {
            BombCatRoomManager.getInstance().requestExitRoom(true)
        }
        clearAllUserData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SuperUserActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Labels are filled from storage before initViews attaches the listeners.
        refreshHttpEncText()
        refreshHttpCompressText()
        refreshTrtcMicText()
        initViews()
    }
}
