/*
 * Static hub shared by the socket classes. init stores the application context, the debug flag and
 * the uid provider; the package-private setters, reached through SocketMain, store the connection
 * and push listeners. Request callbacks are posted to the main looper through runOnMain, while
 * connection events and pushes reach their listener directly on the calling thread and are dropped
 * when no listener is set. Logging under the tag WKSocket happens only after init was called with
 * debug set to true.
 */
package com.talvavia.libsocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talvavia.libsocket.model.TcpResponse;
import com.talvavia.libsocket.packet.RspCallback;
import com.talvavia.libsocket.proto.ProtoBase;

/**
 * 业务管理
 */
public class SocketUtil {
    /**
     * Bound to the main looper when the class loads, so every post runs on the UI thread after
     * work already queued there, even when posted from the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static TcpConnectionInterface connectionListener;
    private static TcpPushInterface pushListener;

    public static void logError(String msg) {
        if (debug) {
            Log.e("WKSocket", msg);
        }
    }

    public static long getUid() {
        // Returns 0 before init, which SocketMain.send treats as a uid error.
        return dataProvider != null ? dataProvider.getUid() : 0;
    }

    public static void init(Context context, boolean isDebug, SocketDataInterface dataInterface) {
        // Keeps the application context, so the static field does not hold on to an Activity
        // passed in.
        appContext = context.getApplicationContext();
        dataProvider = dataInterface;
        debug = isDebug;
    }

    /**
     * 回调失败响应
     * @param callback
     * @param response
     */
    public static void postFailure(RspCallback callback, TcpResponse response) {
        // A null callback means fire-and-forget: nothing is posted.
        if (callback == null) {
            return;
        }

        runOnMain(() -> invokeFailure(callback, response));
    }

    /**
     * 回调成功响应
     * @param callback
     * @param response
     */
    public static void postSuccess(RspCallback callback, TcpResponse response) {
        if (callback == null) {
            return;
        }

        runOnMain(() -> invokeSuccess(callback, response));
    }

    private static void invokeFailure(RspCallback callback, TcpResponse response) {
        callback.onFailure(response);
    }

    private static void invokeSuccess(RspCallback callback, TcpResponse response) {
        callback.onSuccess(response);
    }

    public static void onSocketError(String host, int port, Exception e) {
        if (connectionListener != null) {
            connectionListener.onError(host, port, e);
        }
    }

    /**
     * isReconnect is not passed on, so the listener gets the same onConnected call for first
     * connections and reconnections.
     */
    public static void onSocketConnected(boolean isReconnect) {
        if (connectionListener != null) {
            connectionListener.onConnected();
        }
    }

    public static void onSocketClosed() {
        if (connectionListener != null) {
            connectionListener.onDisconnected();
        }
    }

    public static void logDebug(String msg) {
        if (debug) {
            Log.d("WKSocket", msg);
        }
    }

    public static void dispatchPush(ProtoBase.PushData push) {
        if (pushListener != null) {
            pushListener.onPush(push);
        }
    }

    /**
     * Package-private, so outside code sets listeners through SocketMain.
     */
    static void setConnectionListener(TcpConnectionInterface connectionInterface) {
        connectionListener = connectionInterface;
    }

    static void setPushListener(TcpPushInterface pushInterface) {
        pushListener = pushInterface;
    }

    private static Context appContext;
    /**
     * False until init sets it, so logDebug and logError print nothing before then.
     */
    private static boolean debug;
    private static SocketDataInterface dataProvider;

    public static void runOnMain(Runnable r) {
        mainHandler.post(r);
    }

    public static void runOnMainDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }
}
