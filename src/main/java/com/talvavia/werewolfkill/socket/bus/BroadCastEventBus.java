/*
 * Routes events through one shared instance to at most one listener per exact event class. post
 * looks up the listener by the event's runtime class. register stores a listener, replacing any
 * earlier one for that class, and then delivers and removes any held sticky events of that class.
 * Listener exceptions are caught and logged, so a failing handler does not abort the caller.
 */
package com.talvavia.werewolfkill.socket.bus;

import com.talvavia.werewolfkill.socket.log.WSLogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BroadCastEventBus {

    public static interface OnEventListener {
        public void onEvent(Object event);
    }

    private static BroadCastEventBus instance = new BroadCastEventBus();

    public static BroadCastEventBus getInstance() {
        return instance;
    }

    /**
     * Keyed by exact Class, so an event whose class is a subclass does not reach a listener
     * registered for its parent.
     */
    private Map<Class<?>, OnEventListener> listeners;
    private List<Object> stickyEvents;

    private BroadCastEventBus() {
        listeners = new HashMap<>();
        stickyEvents = new LinkedList<>();
    }

    /**
     * 分发某个事件
     */
    private void dispatch(OnEventListener listener, Object event) {
        if (listener == null) {
            return;
        }
        try {
            listener.onEvent(event);
        } catch (Exception e) {
            WSLogUtil.logErrorTagged("BroadCastEventBus", "--------------" + e.getMessage());
        }
    }

    /**
     * 发送一个普通事件
     */
    public void post(Object event) {
        // A null event throws here; when no listener is registered, dispatch drops the event
        // silently.
        Class<? extends Object> eventClass = event.getClass();
        OnEventListener listener = listeners.get(eventClass);

        dispatch(listener, event);
    }

    /**
     * 注册事件监听
     *
     * @param eventClass 监听的事件类
     * @param listener   监听
     */
    public <T> void register(Class<T> eventClass, OnEventListener listener) {
        listeners.put(eventClass, listener);
        // 将当前eventClass的事件清空出来
        flushStickyEvents(eventClass);

    }


    /**
     * 将当前eventClass的事件清空出来
     */
    public void flushStickyEvents(Class<?> eventClass) {
        Iterator<Object> itr = stickyEvents.iterator();

        while (itr.hasNext()) {
            Object event = itr.next();
            if (event.getClass() == eventClass) {
                itr.remove();
                OnEventListener listener = listeners.get(eventClass);

                dispatch(listener, event);
            }
        }
        WSLogUtil.logErrorTagged("BroadCastEventBus","内存缓存的粘性事件条数=" + stickyEvents.size());
    }
}
