/*
 * Single-method callback handed the raised Throwable, returning nothing.
 */
package com.talvavia.werewolfkill.socket.listener;

/**
 * socket异常回调
 *
 */
public interface IWKSocketExceptionListener {

    void onException(Throwable exception);
}
