/*
 * Single callback interface whose onReconnectStart takes no arguments.
 */
package com.talvavia.werewolfkill.socket.listener;

/**
 * socket重连开始
 */
public interface IWKSocketReConnStartListener {

    void onReconnectStart();

}
