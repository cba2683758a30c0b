package com.talvavia.werewolfkill.socket.core;

import com.talvavia.werewolfkill.socket.listener.IWKSocketConnListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketReConnStartListener;

/**
 * 规定 Socket 连接、断开、重连、数据发送接口
 */
public interface IWKSocketClient {

    /**
     * 连接服务
     *
     * @param url           连接地址
     * @param connListener     连接回调
     * @param reConnListener  重连回调
     */
    void connect(String url, IWKSocketConnListener connListener, IWKSocketReConnStartListener reConnListener);

    /**
     * 断开连接
     * 客户端主动断开
     */
    void disconnect();

    /**
     * 重新连接
     */
    void reconnect();

    /**
     * 数据发送
     *
     * @param command 发送的命令
     */
    void send(String command);

}
