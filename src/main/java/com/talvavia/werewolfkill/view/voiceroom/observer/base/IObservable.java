package com.talvavia.werewolfkill.view.voiceroom.observer.base;

/**
 * Sources that observers of type T attach to; T must also be disposable through IObserver.
 */
public interface IObservable<T extends IObserver> {
    /**
     * 添加观察者
     *
     * @param observer 观察者
     */
    void addObserver(T observer);
}
