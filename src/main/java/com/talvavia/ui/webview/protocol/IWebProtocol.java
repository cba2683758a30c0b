package com.talvavia.ui.webview.protocol;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView 端对应协议的处理逻辑
 */
public interface IWebProtocol {
    /**
     * 协议名称
     */
    String getName();

    /**
     * 处理本协议。
     *
     * @param callbackJS 异步（有回调）的时候 回传给Native的js方法名
     */
    String handle(Context context, String callbackJS, JSONObject params) throws JSONException;
}
