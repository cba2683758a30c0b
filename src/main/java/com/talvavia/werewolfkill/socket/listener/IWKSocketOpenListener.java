package com.talvavia.werewolfkill.socket.listener;

/***
 * socket打开监听器
 */
public interface IWKSocketOpenListener {

    /**
     * socket连接成功
     */
    void onOpened(Object[] s);

}
