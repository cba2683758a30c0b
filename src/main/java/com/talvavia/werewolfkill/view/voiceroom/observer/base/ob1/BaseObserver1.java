/*
 * Base observer bound to at most one BaseLiveData1; the holder sets liveData on registration, and
 * dispose unlinks both sides.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1;

import com.talvavia.werewolfkill.view.voiceroom.observer.base.IObserver;

public abstract class BaseObserver1<T1> implements IObserver {

    public BaseLiveData1<T1> liveData;

    @Override
    public boolean isDisposed() {
        // Reports disposed until addObserver sets liveData, and again after dispose.
        return liveData == null;
    }

    @Override
    public void dispose() {
        if (this.liveData != null) {
            this.liveData.removeObserver(this);
        }
        this.liveData = null;
    }

    /**
     * Drops the extra argument; a subclass that needs it can override this.
     */
    public void onNotify(T1 value, Object extra) {
        onValueChanged(value);
    }

    /**
     * 数据更新回调
     *
     * @param value 值
     */
    public abstract void onValueChanged(T1 value);
}
