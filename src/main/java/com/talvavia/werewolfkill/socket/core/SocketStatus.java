/*
 * Lists three socket connection phases: disconnected, connecting and connected.
 */
package com.talvavia.werewolfkill.socket.core;

public enum SocketStatus {
    /**
     * 断开连接
     */
    DISCONNECT,
    /**
     * 连接中
     */
    CONNECTING,
    /**
     * 已连接
     */
    CONNECTED
}
