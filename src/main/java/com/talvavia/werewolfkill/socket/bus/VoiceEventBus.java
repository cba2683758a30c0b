/*
 * Delivers voice events through one shared instance to one listener per exact event class.
 * postSticky queues any event that finds no listener. register delivers queued events of the newly
 * registered class and removes them from the queue. Listener exceptions are caught and logged.
 */
package com.talvavia.werewolfkill.socket.bus;

import com.talvavia.werewolfkill.socket.log.WSLogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 语音的事件Bus
 */
public class VoiceEventBus {

    public static interface OnEventListener {
        public void onEvent(Object event);
    }

    private static VoiceEventBus instance = new VoiceEventBus();

    public static VoiceEventBus getInstance() {
        return instance;
    }

    /**
     * Keyed by exact Class; subclasses of a registered class are not matched.
     */
    private Map<Class<?>, OnEventListener> listeners;
    private List<Object> stickyEvents;

    private VoiceEventBus() {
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
            WSLogUtil.logErrorTagged("VoiceEventBus", "--------------" + e.getLocalizedMessage());
        }
    }

    /**
     * 发送一个普通事件
     */
    public void post(Object event) {
        Class<? extends Object> eventClass = event.getClass();
        // With no listener, post drops the event; only postSticky queues it.
        OnEventListener listener = listeners.get(eventClass);

        dispatch(listener, event);
    }

    /**
     * 发送一个粘性事件。
     * 未找到监听器时，会被缓存起来，等注册监听时，可发送到注册者。
     */
    public void postSticky(Object event) {
        Class<? extends Object> eventClass = event.getClass();
        OnEventListener listener = listeners.get(eventClass);
        if (listener != null) {
            dispatch(listener, event);
        } else {
            stickyEvents.add(event);
            WSLogUtil.logErrorTagged("VoiceEventBus", "内存缓存的粘性事件条数...=" + stickyEvents.size());
        }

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
        // Matching events are collected first and dispatched only after the scan ends, so a
        // listener that calls postSticky during delivery does not change the list while the
        // iterator is walking it.
        List<Object> matched = new LinkedList<>();

        while (itr.hasNext()) {
            Object event = itr.next();
            if (event.getClass() == eventClass) {
                itr.remove();
                matched.add(event);
            }
        }
        for (Object event : matched) {
            // The listener is looked up again for each event, so if a handler registers a
            // replacement for this class, the remaining matched events go to the new listener.
            OnEventListener listener = listeners.get(eventClass);

            dispatch(listener, event);
        }
        WSLogUtil.logErrorTagged("VoiceEventBus", "内存缓存的粘性事件条数.=" + stickyEvents.size());
    }
}
