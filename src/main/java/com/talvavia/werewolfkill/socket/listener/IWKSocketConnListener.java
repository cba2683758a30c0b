/*
 * Single callback interface whose onConnected takes no arguments.
 */
package com.talvavia.werewolfkill.socket.listener;

public interface IWKSocketConnListener {

    /**
     * 连接回调
     */
    void onConnected();

}
