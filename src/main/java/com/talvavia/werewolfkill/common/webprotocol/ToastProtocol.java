/*
 * Shows the page's text as a toast on the main thread. Handle returns null and never calls back,
 * so the page gets no reply.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;
import android.text.TextUtils;

import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe : 提示
 */
public class ToastProtocol extends AbsWebProtocol {

    @Override
    public String handle(Context context, final String callbackId,JSONObject callbackParamsObj) throws JSONException {
        final String text = getStringParam(callbackParamsObj,"text");
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty text shows nothing. The check runs in the posted task, after
                // handle has already returned.
                if(!TextUtils.isEmpty(text)){
                    ToastUtil.show2(text);
                }
            }
        });
        return null;
    }

    @Override
    public String getName() {
        return "showToast";
    }
}
