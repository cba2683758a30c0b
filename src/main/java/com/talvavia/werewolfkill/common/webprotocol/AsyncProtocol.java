/*
 * Test handler that returns null at once and, three seconds later on the main thread, sends a
 * fixed string back to the page through the dispatcher under the same callbackId.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;

import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来测试异步执行，将后续的结果发给js.
 */
public class AsyncProtocol extends AbsWebProtocol {

    @Override
    public String handle(Context context, String callbackId, JSONObject jsonParams) throws JSONException {
        // callbackId is captured by the delayed task, so the reply reaches the call that started
        // it.
        ThreadUtil.runOnMainThreadDelayed(3000, new Runnable() {
            @Override
            public void run() {
                //异步返回结果
                dispatcher.callJavascript(callbackId, "\u8fd9\u662f\u6a21\u62df\u5f02\u6b65\u5904\u7406\u7684\u7ed3\u679c\u901a\u77e5\u7ed9jsz");
            }
        });
        //返回null，结果稍后通过callbackId通知
        return null;
    }

    @Override
    public String getName() {
        return "async";
    }
}
