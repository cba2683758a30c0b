package com.talvavia.lib.push;

import android.content.Context;
import android.util.Log;

/**
 * 推送：别名（uid）与角标数
 * 构建中没有推送服务的 SDK，这里只保存推送需要的状态（是否初始化、别名、角标数）
 */
public class PushUtil {

    private static final String TAG = "PushUtil";

    private static boolean inited;
    private static boolean debug;
    private static String alias;
    private static int badgeNumber;

    public static void initPush(Context context, boolean isDebug) {
        inited = true;
        debug = isDebug;
        Log.i(TAG, "initPush, debug=" + isDebug);
    }

    /**
     * 绑定别名，初始化之前调用时不绑定
     */
    public static void setAlias(Context context, String uid) {
        if (!inited) {
            return;
        }
        alias = uid;
        Log.i(TAG, "setAlias " + uid);
    }

    public static void clearAlias(Context context) {
        alias = null;
        badgeNumber = 0;
        Log.i(TAG, "clearAlias");
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = Math.max(number, 0);
    }
}
