/*
 * Opens a web page from native code by packing the URL and a fromCocos flag into a JSON object and
 * passing it to a new JumpProtocol with no WebView. This is the same path a page-issued jump
 * request takes.
 */
package com.talvavia.werewolfkill.common.webprotocol.helper;

import android.content.Context;

import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.common.webprotocol.JumpProtocol;

import org.json.JSONObject;

/**
 * 处理跳转
 */
public class JumpHelper {

    /**
     * 源生跳转web页面
     * @param context 上下文
     * @param url 打开的地址
     */
    public static void openUrl(Context context, String url){
        openUrlWithCocosFlag(context, url, false);
    }

    /**
     * 源生跳转web页面，可带有fromCocos标记
     * @param context 上下文
     * @param url 打开的地址
     * @param isFromCocos 是否为fromCocos
     */
    public static void openUrlWithCocosFlag(Context context, String url, boolean isFromCocos) {
        JumpProtocol jumpProtocol = new JumpProtocol();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("url", url);
            jsonObj.put("isFromCocos", isFromCocos);
            // The WebView argument is null because the request starts from native code, not from a
            // page. Any exception from building the JSON or from handle() is logged and swallowed,
            // so callers get no failure signal.
            jumpProtocol.handle(context, null, jsonObj);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
