package com.talvavia.ui.webview;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.net.URLDecoder;

/**
 * JS to Java这一侧的桥梁。
 */
public class JsBridgeInterface {
    private ExWebView webView;
    private ExProtocolDispatcher dispatcher;
    private Context context;

    public JsBridgeInterface(Context context, ExWebView webView) {
        this.context = context;
        this.webView = webView;
        this.dispatcher = new ExProtocolDispatcher(webView);
    }

    public ExProtocolDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * 提供给 JS 的通信接口
     *
     * @param action JS传递的action ，供JAVA区分是调用什么方法
     * @param param  为action的参数，URL编码的json
     */
    @JavascriptInterface
    public String request(String action, String param) {
        return request(action, param, "");
    }

    /**
     * 提供给 JS 的通信接口
     *
     * @param action   JS传递的action ，供JAVA区分是调用什么方法
     * @param param    为action的参数，URL编码的json
     * @param callback 异步（有回调）的时候 回传给Native的js方法名
     */
    @JavascriptInterface
    public String request(String action, String param, String callback) {
        // 只有 App 自己的页面可以调用原生协议
        if (!webView.isOwnPage()) {
            return null;
        }
        String decodedParam = "";
        try {
            decodedParam = URLDecoder.decode(param, "utf-8");
        } catch (Exception e) {
            Log.e("", Log.getStackTraceString(e));
        }
        return dispatcher.dispatch(context, action, decodedParam, callback);
    }
}
