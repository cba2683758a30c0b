/*
 * Records only whether initPush has run, and logs alias changes.
 */
package com.talvavia.lib.push;

import android.content.Context;
import android.util.Log;

/**
 * 推送：别名（uid）与角标数
 * 构建中没有推送服务的 SDK：这里只记下是否已初始化（之前不绑定别名），别名只写进日志，角标数不保存
 */
public class PushUtil {

    private static final String TAG = "PushUtil";

    private static boolean inited;

    public static void initPush(Context context, boolean isDebug) {
        inited = true;
        Log.i(TAG, "initPush, debug=" + isDebug);
    }

    /**
     * 绑定别名，初始化之前调用时不绑定
     */
    public static void setAlias(Context context, String uid) {
        // Before initPush the alias is dropped without a log; clearAlias has no such check.
        if (!inited) {
            return;
        }
        Log.i(TAG, "setAlias " + uid);
    }

    public static void clearAlias(Context context) {
        Log.i(TAG, "clearAlias");
    }

    /**
     * Does nothing with the number.
     */
    public static void setBadgeNumber(Context context, int number) {
    }
}
