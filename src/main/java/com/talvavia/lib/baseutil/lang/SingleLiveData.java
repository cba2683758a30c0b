/*
 * Lets only one observer at a time receive the values of a LiveData. A fixed wrapper observes the
 * inner MutableLiveData for the owner's lifecycle and forwards each change to whichever observer
 * is currently set.
 */
package com.talvavia.lib.baseutil.lang;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

//LiveData包装，只分发给当前设置的单个观察者
public class SingleLiveData<T> {

    private Observer<T> observer;
    private MutableLiveData<T> liveData = new MutableLiveData<>();

    public SingleLiveData(LifecycleOwner owner) {
        super();
        // wrapperObserver is already non-null here, because field initializers run before the
        // constructor body whatever their textual order.
        liveData.observe(owner, wrapperObserver);
    }

    private Observer<T> wrapperObserver = new Observer<T>() {
        @Override
        public void onChanged(T t) {
            if (observer != null) {
                observer.onChanged(t);
            }
        }
    };

    public T getValue() {
        return liveData.getValue();
    }

    public void setValue(T t) {
        liveData.setValue(t);
    }

    public void clearObserver() {
        observer = null;
    }

    /**
     * Replaces any earlier observer; the current value is not replayed to the new one, because
     * only the wrapper is registered with LiveData.
     */
    public void setObserver(@NonNull Observer<T> observer) {
        this.observer = observer;
    }
}
