/*
 * Measures the top safe-area height of the latest activity's decor view and sends it to the page,
 * on the UI thread, as a decimal string under the callbackId. The direct return value is always an
 * empty string.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.app.Activity;
import android.content.Context;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取顶部安全区域高度
 */
public class SafeAreaHeightProtocol extends AbsWebProtocol {

    @Override
    public String handle(final Context context, final String callbackId, JSONObject jsonParams) throws JSONException {

        //计算顶部高度
        Activity activity = ActivityHelper.getLatestActivity();
        // With no activity known, nothing is measured and no callback is sent.
        if (activity == null) {
            return "";
        }

        // The height is measured on the calling thread; only the reply to the page is moved onto
        // the UI thread.
        final int topSafeAreaHeight = DeviceUtil.getTopSafeAreaHeight(activity.getWindow().getDecorView());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dispatcher.callJavascript(callbackId, String.valueOf(topSafeAreaHeight));
            }
        });
        return "";
    }

    @Override
    public String getName() {
        return "getTopSafeAreaHeight";
    }
}
