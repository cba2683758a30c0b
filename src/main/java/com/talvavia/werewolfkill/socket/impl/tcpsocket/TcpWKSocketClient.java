package com.talvavia.werewolfkill.socket.impl.tcpsocket;

import android.net.Uri;

import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.socket.core.SocketStatus;
import com.talvavia.werewolfkill.socket.impl.AbsWKSocketClient;
import com.talvavia.werewolfkill.socket.listener.IWKSocketConnListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketReConnStartListener;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Tcp socket 接口相关实现
 */

public class TcpWKSocketClient extends AbsWKSocketClient {
    private Socket socket = null;
    /**
     * 关闭连接
     */
    @Override
    public void disconnect() {
        // Closing happens only when a socket exists. A close failure is logged and not rethrown,
        // and the field keeps its reference afterwards.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtil.e(e);
            }
        }
        status = SocketStatus.DISCONNECT;
    }

    /**
     * This transport has no reconnect behaviour. Calls return without effect.
     */
    @Override
    public void reconnect() {

    }

    /**
     * 进行连接
     *
     * @param url                  连接地址
     * @param connListener         回调
     * @param reConnStartListener  监听
     */
    @Override
    public void connect(String url, IWKSocketConnListener connListener, IWKSocketReConnStartListener reConnStartListener) {
        // Every connect builds a fresh Socket that replaces the earlier reference. The url gives
        // the host and port, as tcp://host:port.
        socket = new Socket();
        try {
            Uri uri = Uri.parse(url);
            socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), 10);
            status = SocketStatus.CONNECTED;
            onSocketConnected(url);
            if (connListener != null) {
                connListener.onConnected();
            }
        } catch (IOException e) {
            WSLogUtil.logThrowable(e);
        }
    }
    /**
     *  通过socket发送消息
     *  @param data json化的命令
     */
    @Override
    public void send(String data) {
        // Any failure here is logged and not rethrown, including a socket that was never created.
        // getBytes uses the platform default charset.
        try {
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(data.getBytes());
        } catch (Exception e) {
            WSLogUtil.logThrowable(e);
        }
    }

}
