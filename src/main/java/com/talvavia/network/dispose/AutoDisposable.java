/*
 * Wraps an RxJava Disposable so that disposing it also sets its own disposed flag and tells an
 * optional listener, which DisposableBundle uses to drop the wrapper from its list.
 */
package com.talvavia.network.dispose;

import io.reactivex.disposables.Disposable;

/**
 * 从该类的实例对象来自动取消订阅
 */
public class AutoDisposable implements Disposable {

    private boolean disposed;
    private Disposable disposable;
    private AutoDisposeListener autoDisposeListener;

    public AutoDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        // A null inner disposable is skipped, yet the flag is still set and the listener still
        // fires.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        this.disposed = true;

        if (this.autoDisposeListener != null) {
            autoDisposeListener.onDispose(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    public void setAutoDisposeListener(AutoDisposeListener autoDisposeListener) {
        this.autoDisposeListener = autoDisposeListener;
    }
}
