/*
 * Base observer of a BaseLiveData2 pair; liveData is set when it is added and cleared by dispose,
 * which also unregisters it.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer.base.ob2;

import com.talvavia.werewolfkill.view.voiceroom.observer.base.IObserver;

public abstract class BaseObserver2<T1, T2> implements IObserver {

    public BaseLiveData2<T1, T2> liveData;

    @Override
    public boolean isDisposed() {
        // True before registration and after dispose.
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
     * 数据更新回调
     */
    public abstract void onValuesChanged(T1 first, T2 second);
}
