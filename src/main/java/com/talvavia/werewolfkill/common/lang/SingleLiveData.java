/*
 * Wraps a LiveData that is observed once, for the owner's lifecycle, by a fixed internal observer,
 * which passes each change to at most one swappable observer. setObserver and clearObserver only
 * reassign that field and never register again with the LiveData, so repeated calls do not pile up
 * observers.
 */
package com.talvavia.werewolfkill.common.lang;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleLiveData<T> {

    private MutableLiveData<T> liveData = new MutableLiveData<>();
    private Observer<T> observer;
    private Observer<T> internalObserver = new Observer<T>() {
        @Override
        public void onChanged(T value) {
            if (observer != null) {
                observer.onChanged(value);
            }
        }
    };

    public SingleLiveData(LifecycleOwner owner) {
        liveData.observe(owner, internalObserver);
    }

    public void clearObserver() {
        observer = null;
    }

    public T getValue() {
        return liveData.getValue();
    }

    public void setObserver(@NonNull Observer<T> observer) {
        this.observer = observer;
    }

    /**
     * LiveData.setValue has to be called on the main thread.
     */
    public void setValue(T value) {
        liveData.setValue(value);
    }
}
