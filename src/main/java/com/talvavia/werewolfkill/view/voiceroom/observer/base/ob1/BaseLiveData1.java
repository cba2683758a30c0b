/*
 * Holds one value and pushes it, with an optional extra argument, to registered BaseObserver1
 * instances. addObserver links each observer back to this holder so that its dispose can
 * unregister it. setValue stores the value and notifies, while clear nulls the value without
 * notifying anyone.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1;

import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.IObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个值被观察者
 *
 * @param <T1> 类型1
 */
public class BaseLiveData1<T1> implements IObservable<BaseObserver1<T1>> {

    private T1 value;

    /**
     * Registration order is notification order; an observer added twice is notified twice.
     */
    private List<BaseObserver1<T1>> observers = new ArrayList<>();

    /**
     * Extra from the latest notification; notifyObservers resets it to null.
     */
    private Object extra; // 辅助参数

    public BaseLiveData1() {
    }

    public BaseLiveData1(T1 value) {
        this.value = value;
    }

    public void clear() {
        this.value = null;
    }

    public Object getExtra() {
        return extra;
    }

    public T1 getValue() {
        return value;
    }

    @Override
    public void addObserver(BaseObserver1<T1> observer) {
        // This back-reference is what dispose uses to unregister and what isDisposed checks.
        observer.liveData = this;
        observers.add(observer);
    }

    public void removeObserver(BaseObserver1<T1> observer) {
        observers.remove(observer);
    }

    /**
     * 设置值并通知观察者
     *
     * @param value 值
     */
    public void setValue(T1 value) {
        this.value = value;
        // Only non-null values are logged, and only by class name, through LogUtil.e.
        if (value != null) {
            LogUtil.e(BaseLiveData1.class.getSimpleName(), value.getClass().getSimpleName());
        }
        notifyObservers();
    }

    /**
     * 通知观察者
     */
    public void notifyObservers() {
        notifyObserversWith(null);
    }

    /**
     * 带上额外参数，通知观察者
     *
     * @param extra 额外参数
     */
    public void notifyObserversWith(Object extra) {
        // Stored before the loop so observers can read it through getExtra during their callback.
        this.extra = extra;
        // The copy lets an observer dispose itself or add another mid-callback without shifting
        // the walk; each observer registered at the start is called once.
        List<BaseObserver1<T1>> snapshot = new ArrayList<>(observers);
        for (int i = 0; i < snapshot.size(); i++) {
            snapshot.get(i).onNotify(getValue(), extra);
        }
    }

}
