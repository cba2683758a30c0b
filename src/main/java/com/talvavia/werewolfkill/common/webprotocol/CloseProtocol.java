/*
 * Closes the current web page by posting a WebViewCloseEvent on the default EventBus and returning
 * null. The subscriber of that event does the actual closing.
 */
package com.talvavia.werewolfkill.common.webprotocol;

import android.content.Context;

import com.talvavia.ui.webview.WebViewCloseEvent;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用协议，关闭当前页面
 */
public class CloseProtocol extends AbsWebProtocol {

    @Override
    public String handle(Context context, String callbackId, JSONObject jsonParams) throws JSONException {
        EventBus.getDefault().post(new WebViewCloseEvent());
        return null;
    }

    @Override
    public String getName() {
        return "close";
    }
}
