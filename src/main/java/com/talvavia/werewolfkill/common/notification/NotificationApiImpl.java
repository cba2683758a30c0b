/*
 * Registers the app's notification channels and posts and cancels notifications through the system
 * NotificationManager. init creates a chat channel and a silent voice channel on Android 8.0 and
 * later, and does nothing on older releases. notify attaches the app's small icon and posts under
 * a tag and id pair. cancelNotification later finds active notifications by that tag and removes
 * them.
 */
package com.talvavia.werewolfkill.common.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.talvavia.lib.api.plugins.INotifyApi;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;

public class NotificationApiImpl implements INotifyApi {
    /**
     * NotificationChannel exists only from API 26, so the whole body is skipped below that. The
     * chat channel gets high importance with lights, badge and public lock-screen display. The
     * voice channel keeps default importance, but its sound is cleared so its notifications post
     * silently.
     */
    @Override
    public void init(Application application) {
        //适配8.0推送渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //聊天信息
            NotificationChannel notificationChannel = new NotificationChannel("channel_chat", "消息", NotificationManager.IMPORTANCE_HIGH);
            //设置提示灯
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            //桌面launcher消息角标
            notificationChannel.setShowBadge(true);
            //锁屏显示
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            //语音
            NotificationChannel voiceChannel = new NotificationChannel("channel_voice", "语音", NotificationManager.IMPORTANCE_DEFAULT);
            //设置静音
            voiceChannel.setSound(null, null);

            // If the service is unavailable, neither channel is created.
            NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            manager.createNotificationChannel(notificationChannel);
            manager.createNotificationChannel(voiceChannel);
        }
    }

    /**
     * This uses the application instance rather than a passed context. msg must be non-null
     * because equals is called on it. Nothing happens below API 23, since getActiveNotifications
     * needs it there.
     */
    @Override
    public void cancelNotification(String msg) {
        NotificationManager manager = (NotificationManager) WKApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT){
            StatusBarNotification[] notifications = manager.getActiveNotifications();
            if (notifications != null){
                for (StatusBarNotification notification : notifications){
                    String tag = notification.getTag();
                    // Each active notification whose tag equals msg is cancelled by that tag and
                    // its own id, so several ids sharing one tag are all removed.
                    if (msg.equals(tag)) {
                        manager.cancel(msg, notification.getId());
                    }
                }
            }
        }
    }

    /**
     * name is posted as the tag, so a later cancelNotification(name) can find this notification.
     */
    @Override
    public void notify(Context context, NotificationCompat.Builder builder, String name, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        //设置通知小图标
        builder.setSmallIcon(R.mipmap.daemon_service_mipmap);
        // The small icon is set just before build because Android requires a small icon on every
        // posted notification.
        manager.notify(name, id, builder.build());
    }
}
