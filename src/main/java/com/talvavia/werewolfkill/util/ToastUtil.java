/*
 * Shows toasts with the application context and posts to the main thread when called from any
 * other thread. Most calls end in showShortToast: showToast and showToastRes go there, and
 * showDebugToast goes through showToast. That method returns without showing anything for null or
 * empty text.
 */
package com.talvavia.werewolfkill.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.talvavia.lib.baseutil.BaseUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.werewolfkill.app.WKApplication;

/**
 * Also offers the show* methods of the base ToastUtil it extends.
 */
public class ToastUtil extends com.talvavia.lib.baseutil.ToastUtil {
    /**
     * 显示debug toast
     *
     * @param debugMsg 调试信息
     */
    public static void showDebugToast(String debugMsg) {
        // In a build that BaseUtil does not report as debug, the call does nothing.
        if (BaseUtil.isDebug()) {
            showToast(debugMsg);
        }
    }
    /**
     * 显示字符串资源toast
     *
     * @param resId 字符串资源id
     */
    public static void showToastRes(int resId) {
        showShortToast(ResUtil.getString(resId));
    }

    /**
     * 显示短文字消息
     *
     * @param msg 消息内容
     */
    public static void showToast(String msg) {
        showShortToast(msg);
    }

    /**
     * 长时toast
     *
     * @param msg 消息
     */
    public static void showLongToast(final String msg) {
        // Called on the main thread, the toast is built and shown at once; from any other thread
        // it is handed to ThreadUtil.runOnMainThread and shown there later.
        if (ThreadUtil.isMainThread()) {
            Toast.makeText(WKApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
        } else {
            ThreadUtil.runOnMainThread(() -> Toast.makeText(WKApplication.getInstance(), msg, Toast.LENGTH_LONG).show());
        }
    }

    /**
     * 短时toast
     *
     * @param msg 消息
     */
    public static void showShortToast(final String msg) {
        if(TextUtils.isEmpty(msg)){
            return;
        }
        if (ThreadUtil.isMainThread()) {
            Toast.makeText(WKApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            ThreadUtil.runOnMainThread(() -> Toast.makeText(WKApplication.getInstance(), msg, Toast.LENGTH_SHORT).show());
        }
    }

}
