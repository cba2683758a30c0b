/*
 * Forwards every posted event, whatever its type, to the single listener last set; with no
 * listener set the event is dropped, and any exception the listener throws is swallowed without
 * logging.
 */
package com.talvavia.werewolfkill.socket.bus;

import com.talvavia.werewolfkill.socket.listener.ConveneEventListener;

public class ConveneEventBus {

    private static ConveneEventBus instance = new ConveneEventBus();

    public static ConveneEventBus getInstance() {
        return instance;
    }

    private ConveneEventListener listener;

    private ConveneEventBus() {
    }

    /**
     * 分发某个事件
     */
    private void dispatch(ConveneEventListener listener, Object event) {
        if (listener == null) {
            return;
        }
        try {
            listener.onCmdReceived(event);
        } catch (Exception e) {
        }
    }

    /**
     * 发送一个普通事件
     */
    public void post(Object event) {
        dispatch(listener, event);
    }


    /**
     * Replaces any earlier listener; passing null turns delivery off.
     */
    public void setListener(ConveneEventListener listener) {
        this.listener = listener;
    }
}
