/*
 * Routes calls from page script to named protocol handlers and sends results back to script. The
 * constructor fills a name-keyed map with two built-in protocols and then every protocol from the
 * static factory, giving each a reference to this dispatcher. dispatch finds the handler, parses
 * the parameter string as JSON and returns the handler's string; callJavascript runs a script call
 * on the main thread.
 */
package com.talvavia.ui.webview;

import android.content.Context;
import android.util.Log;

import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.ui.webview.protocol.IWebProtocol;
import com.talvavia.ui.webview.protocol.IWebProtocolFactory;
import com.talvavia.ui.webview.protocol.impl.AppVersionWebProtocol;
import com.talvavia.ui.webview.protocol.impl.LogcatWebProtocol;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * js交互分发器
 */
public class ExProtocolDispatcher {

    private ExWebView webView;
    //已注册的协议列表
    private Map<String, AbsWebProtocol> protocols = new HashMap<>();

    /**
     * Shared by every dispatcher; ExWebView.setProtocolFactory must set it before any dispatcher
     * is built, because the constructor reads it.
     */
    private static IWebProtocolFactory protocolFactory;

    /**
     * 构造协议分发器
     * @param webView
     */
    public ExProtocolDispatcher(ExWebView webView) {
        this.webView = webView;

        //注册App版本信息获取能力的协议
        registerProtocol(new AppVersionWebProtocol());
        registerProtocol(new LogcatWebProtocol());

        //注册所有通用非通用Json交互协议
        Map<String, AbsWebProtocol> protocolMap = protocolFactory.getProtocols();
        // Map keys are ignored; each protocol is stored under its own getName(), so a factory
        // protocol sharing a built-in's name replaces it.
        for (Map.Entry<String, AbsWebProtocol> entry : protocolMap.entrySet()) {
            registerProtocol(entry.getValue());
        }
    }

    /**
     * 获取ExWebView对象
     * @return ExWebView对象
     */
    public ExWebView getWebView(){
        return webView;
    }

    /**
     * 注册协议
     * @param protocol
     */
    public void registerProtocol(AbsWebProtocol protocol) {
        protocols.put(protocol.getName(), protocol);
        protocol.setDispatcher(this);
    }

    static void setProtocolFactory(IWebProtocolFactory factory){
        protocolFactory = factory;
    }

    /**
     * 分发protocol处理请求
     *
     * @param context
     * @param name    协议key
     * @param params  请求参数
     * @param callbackJS 协议回调的时候使用的js方法名，同步调用时值传空字符串
     */
    public String dispatch(Context context, String name, String params, String callbackJS) {
        // Unknown names return null; so does a handler that throws.
        IWebProtocol protocol = protocols.get(name);
        if (protocol != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(params);
            } catch (Exception e) {
                Log.e("ExProtocolDispatcher", Log.getStackTraceString(e));
            }
            // 参数不是合法JSON时传空对象
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            try {
                return protocol.handle(context, callbackJS, jsonObject);
            } catch (Exception e) {
                Log.e("ExProtocolDispatcher", Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * 同步调用js
     * @param jsFuncName
     * @param result
     */
    private void callJavascriptNow(String jsFuncName, String result) {
       // result is inserted verbatim as the argument, so it must already be a script expression:
       // jsFuncName "onDone" with result {"ok":1} runs onDone({"ok":1}), while plain text would
       // need quotes.
       String finalCmd = jsFuncName + "(" + result + ")";
       webView.evaluateJavascript(finalCmd, null);
    }

    /**
     * 在主线程调用js方法
     * @param jsFuncName
     * @param result
     */
    public void callJavascript(String jsFuncName, String result) {
        // evaluateJavascript must run on the main thread, so calls from other threads are posted
        // there and run later.
        if (ThreadUtil.isMainThread()) {
            callJavascriptNow(jsFuncName, result);
        } else {
            ThreadUtil.runOnMainThread(() ->
                callJavascriptNow(jsFuncName, result)
            );
        }
    }
}
