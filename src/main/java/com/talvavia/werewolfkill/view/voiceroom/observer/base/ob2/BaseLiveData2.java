/*
 * Holds a pair of values and calls each registered BaseObserver2 with both whenever setValues or
 * notifyObservers runs, unless both values are null.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer.base.ob2;

import com.talvavia.werewolfkill.view.voiceroom.observer.base.IObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * 双值被观察者
 *
 * @param <T1> 类型1
 * @param <T2> 类型2
 */
public class BaseLiveData2<T1, T2> implements IObservable<BaseObserver2<T1, T2>> {
    private T1 first;
    private T2 second;

    private List<BaseObserver2<T1, T2>> observers = new ArrayList<>();

    /**
     * Nulls both values without notifying.
     */
    public void clear() {
        this.first = null;
        this.second = null;
    }

    public T1 getFirst() {
        return first;
    }

    public T2 getSecond() {
        return second;
    }

    @Override
    public void addObserver(BaseObserver2<T1, T2> observer) {
        // The back-reference lets the observer's dispose remove it from this list.
        observer.liveData = this;
        observers.add(observer);
    }

    public void removeObserver(BaseObserver2<T1, T2> observer) {
        observers.remove(observer);
    }


    public void setValues(T1 first, T2 second) {
        this.first = first;
        this.second = second;
        notifyObservers();
    }

    public void notifyObservers() {
        // With both values null nobody is notified, so setValues(null, null) and a notify after
        // clear stay silent; a single null value still notifies.
        if (this.first == null && this.second == null) {
            return;
        }
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).onValuesChanged(getFirst(), getSecond());
        }
    }


}
