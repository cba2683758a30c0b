/*
 * Delivers in-game events through one shared instance to one listener per exact event class.
 * postSticky delivers at once when a listener exists and otherwise queues the event. register then
 * hands queued events of that class to the new listener in posting order and removes them from the
 * queue. unregister and clearListeners drop listeners but keep queued events, so those events wait
 * for the next registration.
 */
package com.talvavia.werewolfkill.socket.bus;

import com.talvavia.werewolfkill.socket.log.WSLogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 游戏中的事件Bus
 */
public class GameEventBus {

    public static interface OnEventListener {
        public void onEvent(Object event);
    }

    private static GameEventBus instance = new GameEventBus();

    public static GameEventBus getInstance() {
        return instance;
    }

    /**
     * One listener per Class key: a second register for the same class replaces the first.
     */
    private Map<Class<?>, OnEventListener> listeners;
    private List<Object> stickyEvents;

    private GameEventBus() {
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
            WSLogUtil.logErrorTagged("GameEventBus", "--------------" + e.getLocalizedMessage());
        }
    }

    /**
     * 清除所有的监听
     */
    public void clearListeners() {
        listeners.clear();
        WSLogUtil.logErrorTagged("GameEventBus","内存缓存的粘性事件条数..=" + stickyEvents.size());
    }


    /**
     * 发送一个普通事件
     */
    public void post(Object event) {
        Class<? extends Object> eventClass = event.getClass();
        // Unlike postSticky, a plain post that finds no listener is lost, not queued.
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
            // Queued until flushStickyEvents runs for its exact class; if that runs while no
            // listener is registered, the event is removed and dropped.
            stickyEvents.add(event);
            WSLogUtil.logErrorTagged("GameEventBus","内存缓存的粘性事件条数...=" + stickyEvents.size());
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
     * 取消注册事件监听
     */
    public <T> void unregister(Class<T> eventClass) {
        listeners.remove(eventClass);
    }


    /**
     * 将当前eventClass的事件清空出来
     */
    public void flushStickyEvents(Class<?> eventClass) {
        // Scans the whole queue, so events of other classes keep their place; for example, with
        // A1, B1, A2 queued, flushing for A delivers A1 then A2 and leaves B1.
        Iterator<Object> itr = stickyEvents.iterator();

        while (itr.hasNext()) {
            Object event = itr.next();
            if (event.getClass() == eventClass) {
                itr.remove();
                OnEventListener listener = listeners.get(eventClass);

                dispatch(listener, event);
            }
        }
        WSLogUtil.logErrorTagged("GameEventBus","内存缓存的粘性事件条数.=" + stickyEvents.size());
    }

}
