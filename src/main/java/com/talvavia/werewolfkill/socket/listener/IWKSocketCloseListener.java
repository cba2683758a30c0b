/*
 * Single-method callback handed a close code and reason text.
 */
package com.talvavia.werewolfkill.socket.listener;

/**
 * socket关闭监听器
 */
public interface IWKSocketCloseListener {

    void onClosed(int code, String reason);

}
