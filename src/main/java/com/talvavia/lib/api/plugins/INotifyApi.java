package com.talvavia.lib.api.plugins;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.talvavia.lib.api.Api;

/**
 * notification 通知
 */
public interface INotifyApi extends Api {

    /**
     * 取消通知
     */
    void cancelNotification(String tag);

    /**
     * 显示通知
     */
    void notify(Context context, NotificationCompat.Builder builder, String tag, int id);
}
