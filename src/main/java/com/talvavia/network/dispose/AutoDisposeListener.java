package com.talvavia.network.dispose;

/**
 * Called after the wrapped Disposable is disposed and the flag is set.
 */
public interface AutoDisposeListener {
    /**
     * 当调用 {@link AutoDisposable#dispose()} 后回调
     * @param autoDisposable 被取消订阅的对象
     */
    void onDispose(AutoDisposable autoDisposable);
}
