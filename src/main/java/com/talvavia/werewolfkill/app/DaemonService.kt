/*
 * Keeps the app running as a foreground service while the user is in a room, with a notification
 * that names the room and reopens it when tapped. The rooms are checked in a fixed order: voice
 * room, then Torvi room, then the global room data, then bomb cat. The first active one sets the
 * notification title and the screen it opens. A Wi-Fi lock is created once, taken on every start
 * request and released in onDestroy. The companion helpers start and stop the service from
 * elsewhere in the app.
 */
package com.talvavia.werewolfkill.app

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.PermissionChecker
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.provider.GlobalDataProvider
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.main.MainActivity
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import org.cocos2dx.javascript.BombCatRoomManager

class DaemonService : Service() {
    /**
     * The same id is used by startForeground and by the cancel in onDestroy, so the two must stay
     * equal.
     */
    private val notificationId = 100

    /**
     * Created on first use and kept for the life of the service; onDestroy releases it only if it
     * is still held.
     */
    private var wifiLock: WifiManager.WifiLock? = null

    /**
     * Starts with the generic title and a MainActivity intent, and each branch below replaces
     * them. Later calls post under the same id, so they replace the earlier notification.
     */
    private fun startForegroundNotification() {
        val builder = NotificationCompat.Builder(this, "channel_voice")
        var title = ResUtil.getString(R.string.play_in_room)
        var intent = Intent(this, MainActivity::class.java)
        // The first positive id wins. For example, voice room 5 with Torvi rid 9 gives the voice
        // room 5 title and opens VoiceRoomActivity.
        if (VoiceRoomEngine.instance().roomId > 0) {
            title = ResUtil.getFormattedString(R.string.notification_in_voice_room, VoiceRoomEngine.instance().roomId)
            intent = Intent(this, VoiceRoomActivity::class.java)
        } else if (TorviNoRoomViewModel.instance.rid > 0) {
            val rid = TorviNoRoomViewModel.instance.rid
            title = ResUtil.getFormattedString(R.string.notification_in_game_room, rid)
            intent = Intent(this, TorviNoRoomActivity::class.java)
            intent.putExtra("KEY_GAME_RID", rid)
        } else if (GlobalDataProvider.roomId > 0) {
            val rid = GlobalDataProvider.roomId
            title = ResUtil.getFormattedString(R.string.notification_in_game_room, rid)
            // The activity class comes from GlobalDataProvider.roomClass, so the tap target
            // depends on whichever class was stored there.
            intent = Intent(this, GlobalDataProvider.roomClass)
            intent.putExtra("KEY_GAME_RID", rid)
        } else if (BombCatRoomManager.getInstance().voiceRid != null && BombCatRoomManager.getInstance().voiceRid.isNotEmpty()) {
            intent.putExtra("KEY_GO_TO_COCOS", true)
        }
        if (wifiLock == null) {
            wifiLock = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).createWifiLock(WifiManager.WIFI_MODE_FULL, "daemon wifi lock")
        }
        val lock = wifiLock
        // Wi-Fi locks are reference counted by default. Checking isHeld keeps repeated start
        // commands from stacking acquires that the single release in onDestroy would not undo.
        if (lock != null && !lock.isHeld) {
            lock.acquire()
        }
        try {
            // The request code is fixed and FLAG_UPDATE_CURRENT is set, so each rebuild updates
            // the extras of the same PendingIntent. FLAG_IMMUTABLE stops other apps from changing
            // the intent.
            val pendingIntent = PendingIntent.getActivity(this, 152, intent
                    , PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.setSmallIcon(R.mipmap.daemon_service_mipmap)
                    .setContentTitle(title)
                    .setContentText(ResUtil.getString(R.string.voice_chat_yolking))
                    .setContentIntent(pendingIntent)
            startForeground(notificationId, builder.build())
        } catch (e: Exception) {
            WSLogUtil.logErrorWithLevel(tag, 10001, Log.getStackTraceString(e))
        }
    }

    override fun onCreate() {
        super.onCreate()
        WSLogUtil.logInfoTagged(tag, "DaemonService---->onCreate被调用，启动前台service")
        // On the first start this runs and onStartCommand runs it again, so the notification is
        // built twice.
        startForegroundNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        val notification = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is cancelled by the same id that was posted, and then the Wi-Fi lock is
        // freed.
        notification.cancel(notificationId)
        val lock = wifiLock
        if (lock != null && lock.isHeld) {
            lock.release()
        }
        WSLogUtil.logInfoTagged(tag, "DaemonService---->onDestroy，前台service被杀死")
    }

    // 服务一直存在（粘性服务）
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The notification is rebuilt on every start request so it shows the room that is active
        // now.
        startForegroundNotification()
        return START_STICKY
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        val tag = "DaemonService"

        /**
         * On Android 13 and later, the service is not started at all without notification
         * permission. On O and later, startForegroundService requires the service to call
         * startForeground soon; onCreate does that.
         */
        fun startRoomService(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionChecker.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PermissionChecker.PERMISSION_GRANTED) {
                    WSLogUtil.logInfoTagged(tag, "not request post notification permission!")
                    return
                }
            }
            try {
                val startIntent = Intent(context, DaemonService::class.java);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WSLogUtil.logErrorTagged(tag, " try start foreground service")
                    context.startForegroundService(startIntent)
                } else {
                    context.startService(startIntent)
                }
            } catch (e: Exception) {
                // Any exception from the start call is logged and swallowed, so callers cannot
                // tell whether the service started.
                WSLogUtil.logErrorWithLevel(tag, 10000, "startRoomService, $e")
            }
            WSLogUtil.logErrorTagged(tag, "RoomService startRoomService rid=")
        }

        fun stopRoomService(context: Context) {
            try {
                // If the service is running, stopping it triggers onDestroy, which removes the
                // notification and the Wi-Fi lock.
                context.stopService(Intent(context, DaemonService::class.java))
            } catch (e: Exception) {
                WSLogUtil.logErrorWithLevel(tag, 10000, "stopRoomService, $e")
            }
            WSLogUtil.logErrorTagged(tag, "-------->RoomService stopRoomService")
        }
    }
}
