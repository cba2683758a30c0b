/*
 * Runs an OkHttp WebSocket connection for the AbsWKSocketClient base and keeps the connection
 * state in the inherited status field. connect builds a client and a request and opens the socket
 * with a WebSocketMainThreadListener. That listener's callbacks, run on the main thread, set
 * status, store the live WebSocket on open, pass messages to dispatchReceived, and on failure
 * disconnect and may reconnect. reconnect reuses the saved client and request, so it does nothing
 * until connect has run once. send writes through the stored WebSocket, and when OkHttp refuses a
 * message it tells the matching pending request that it is done.
 */
package com.talvavia.werewolfkill.socket.impl.websocket;

import android.util.Log;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.NetWorkUtil;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketRequest;
import com.talvavia.werewolfkill.socket.core.SocketStatus;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.impl.AbsWKSocketClient;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketCloseListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketConnListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketExceptionListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketMessageListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketOpenListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketReConnStartListener;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;

import java.net.SocketException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

/**
 * WebSocket的连接，请求，接收 处理
 */

public class WebWKSocketClient extends AbsWKSocketClient {
    private OkHttpClient okHttpClient;
    /**
     * Set only in the open callback, not from the value newWebSocket returns, so it stays null
     * until the first open and may later point to a cancelled socket.
     */
    private WebSocket webSocket;
    /**
     * Kept so that reconnect can reopen the same URL.
     */
    private Request request;

    /**
     * Saved by connect and reused by every later reconnect.
     */
    private IWKSocketConnListener connListener;
    private IWKSocketReConnStartListener reConnStartListener;



    /**
     * 创建回到主线程的监听
     * 对webSocket连接的处理
     * @return
     */
    private WebSocketMainThreadListener createMainThreadListener() {
        WSLogUtil.recordLog("WebWKSocketClient", 10001, "createSocketMainThread!");
        return new WebSocketMainThreadListener(new IWKSocketOpenListener() {
            @Override
            public void onOpened(Object[] objects) {
                WSLogUtil.recordLog("WebWKSocketClient", 10001, "SocketMainThread onOpen!");
                status = SocketStatus.CONNECTED;
                // Index 0 of the array built in onOpen is the live WebSocket.
                webSocket = (WebSocket) objects[0];
                onSocketConnected(objects[1].toString());
                if (connListener != null) {
                    WSLogUtil.recordLog("WebWKSocketClient", 10001, "SocketMainThread onOpen onConnected!");
                    connListener.onConnected();
                }
            }
        }, new IWKSocketMessageListener() {
            @Override
            public void onMessage(CommandIn commandIn, AbsCmdInBody cmdBody, CmdInError cmdError) {
                WSLogUtil.recordLog("WebWKSocketClient", 10001, "SocketMainThread onMessage!");
                dispatchReceived(commandIn, cmdBody, cmdError);
            }
        }, new IWKSocketExceptionListener() {
            @Override
            public void onException(Throwable e) {
                boolean isNetConn = NetWorkUtil.isNetworkConnected(WKApplication.getInstance());
                WSLogUtil.recordLog("WebWKSocketClient", 10001,
                        "SocketMainThread onException! isNetConn: " + isNetConn + "\n" + Log.getStackTraceString(e));
                onSocketError(e);
                // For a SocketException, a reconnect is tried only if the client was not yet
                // disconnected; for any other error it is tried whenever the network is up. For
                // example, a non-socket error while isDisconnected() is already true and the
                // network is available still calls reconnect.
                if (e instanceof SocketException) {
                    if (!isDisconnected()) {
                        disconnect();
                        if (isNetConn) {
                            reconnect();
                        }
                    }
                } else {
                    if (!isDisconnected()) {
                        disconnect();
                    }

                    if (isNetConn) {
                        reconnect();
                    }
                }
            }
        }, new IWKSocketCloseListener() {
            @Override
            public void onClosed(int code, String message) {
                WSLogUtil.recordLog("WebWKSocketClient", 10001, "SocketMainThread onClose! code: " + code + ", reason: " + message);
                // Both the closing and the closed events end here and mark the client
                // disconnected.
                status = SocketStatus.DISCONNECT;
                onConnectionClosed();
            }
        });
    }

    /**
     * 发送失败时，通知对应packet_id的请求监听
     * @param data json命令
     */
    private void dispatchAck(String data) {
        try {
            // 只处理packet_id大于0的命令
            CommandOut commandOut = GsonUtil.fromJson(data, CommandOut.class);
            // A packet_id of 0 or less has no pending request to notify; a null header or data
            // that cannot be parsed throws and is caught below.
            if(commandOut.header.packet_id > 0){
                for(Map.Entry<Integer,SocketRequest> entry: this.requests.entrySet()){
                    // The comparison is numeric because the int packet_id unboxes the key; only
                    // the first match is notified.
                    if(entry.getKey() == commandOut.header.packet_id){
                        SocketRequest request = entry.getValue();
                        CmdListener listener = request.listener;
                        if (listener != null) {
                            listener.onDone();
                        }
                        break;
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////// 控制 webSocket 的连接 ////////////////////////////////

    @Override
    public synchronized void disconnect() {
        // cancel drops the connection at once instead of doing a close handshake; the WebSocket
        // reference is kept.
        if (webSocket != null) {
            webSocket.cancel();
        }
        status = SocketStatus.DISCONNECT;
    }

    @Override
    public synchronized void connect(String url, IWKSocketConnListener connListener, IWKSocketReConnStartListener reConnStartListener) {
        // These two guards make repeated connect calls no-ops while a connection is pending or
        // open, and the listeners passed to an ignored call are discarded.
        if (status == SocketStatus.CONNECTING) {
            WSLogUtil.logErrorTagged("WebWKSocketClient", "正在连接中，请勿重复连接");
            return;
        }

        if (status == SocketStatus.CONNECTED) {
            WSLogUtil.logErrorTagged("WebWKSocketClient", "已经连接成功，请勿重复连接");
            return;
        }
        status = SocketStatus.CONNECTING;

        this.connListener = connListener;
        this.reConnStartListener = reConnStartListener;

        // Each accepted connect builds a new OkHttpClient, which replaces the one that reconnect
        // reuses.
        okHttpClient = new OkHttpClient.Builder().build();
        request = new Request.Builder()
                .url(url)
                .build();
        // The returned WebSocket is ignored here; the open callback fills in the field.
        okHttpClient.newWebSocket(request, createMainThreadListener());
        WSLogUtil.recordLog("WebWKSocketClient", 10001, "connect!");
    }

    @Override
    public synchronized void reconnect() {
        WSLogUtil.recordLog("WebWKSocketClient", 10001, "reConnect! socketStatus: " + status);
        // Proceeds only when isDisconnected() reports true, which is why send disconnects before
        // it calls reconnect.
        if (!isDisconnected()) {
            return;
        }
        if (webSocket != null) {
            webSocket.cancel();
        }
        // With no earlier connect there is no client or request, so nothing happens.
        if (okHttpClient != null) {
            status = SocketStatus.CONNECTING;
            if (reConnStartListener != null) {
                reConnStartListener.onReconnectStart();
            }
            okHttpClient.newWebSocket(request, createMainThreadListener());
            WSLogUtil.recordLog("WebWKSocketClient", 10001, "reConnect!\n" + Log.getStackTraceString(new Exception("WebSocket 重连")));
        }
    }

    @Override
    public void send(String data) {
        // While a connection is pending, the data is only logged; it is neither queued nor
        // retried.
        if (isConnecting()) {
            WSLogUtil.logError("onSend正在连接中，已发送通知:" + data);
            return;
        }
        // webSocket is null until the first open; this path forces a new connection and drops the
        // data.
        if (webSocket == null) {
            WSLogUtil.logError("onSend没有连接，已发送通知:" + data);
            disconnect();
            reconnect();
            return;
        }
        WSLogUtil.logWarnTagged("webSocket最终发送", data);
        // OkHttp's send returns false when it will not queue the message, for example after a
        // close or a cancel.
        boolean sent = webSocket.send(data);
        if (!sent) {
            WSLogUtil.logError("onSend发送失败:" + data);
            dispatchAck(data);
        }
    }

}
