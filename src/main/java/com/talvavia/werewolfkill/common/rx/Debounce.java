/*
 * A trailing-edge debouncer: each submit stores the latest value and restarts a timer on a
 * main-looper Handler. The listener runs once with that value when the timer expires or flush is
 * called. pending and hasPending are guarded by the instance lock, so submit, fire and dispose see
 * one consistent state. Registering with the bundle in the constructor lets dispose cancel
 * anything still posted.
 */
package com.talvavia.werewolfkill.common.rx;

import android.os.Handler;
import android.os.Looper;

import com.talvavia.network.dispose.DisposableBundle;

import io.reactivex.disposables.Disposable;

/**
 * 防抖：submit 之后 timeoutMs 内没有新的 submit，才在主线程执行一次 onAction（参数为最后一次 submit 的值）。
 * flush 立即执行还在等待的那一次。交给 disposableBundle 管理，页面销毁时一起取消。
 */
public class Debounce<T> implements Disposable {

    public interface OnActionListener<T> {
        void onAction(T param);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long timeoutMs;
    private final OnActionListener<T> listener;
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the one already posted.
     */
    private final Runnable fire = this::fire;

    private T pending;
    /**
     * A separate flag, so a submitted null value still fires.
     */
    private boolean hasPending;
    private volatile boolean disposed;

    public Debounce(long timeoutMs, DisposableBundle disposableBundle, OnActionListener<T> listener) {
        this.timeoutMs = timeoutMs;
        this.listener = listener;
        disposableBundle.add(this);
    }

    public void submit(T param) {
        if (disposed) {
            return;
        }
        synchronized (this) {
            pending = param;
            hasPending = true;
        }
        // Removing before posting restarts the wait. For example, with a 300 ms timeout, submits
        // at 0 and 200 ms fire once at 500 ms with the second value.
        handler.removeCallbacks(fire);
        handler.postDelayed(fire, timeoutMs);
    }

    /**
     * 立即执行等待中的 onAction（没有等待中的 submit 时什么也不做）
     */
    public void flush() {
        handler.removeCallbacks(fire);
        // Runs on the calling thread, which is the main thread only if flush was called there.
        fire();
    }

    private void fire() {
        T param;
        synchronized (this) {
            if (disposed || !hasPending) {
                return;
            }
            param = pending;
            pending = null;
            hasPending = false;
        }
        // The listener is called outside the lock, so it may call submit again without blocking on
        // it.
        listener.onAction(param);
    }

    @Override
    public void dispose() {
        synchronized (this) {
            disposed = true;
            pending = null;
            hasPending = false;
        }
        // A null token removes every callback and message on this handler, not just the pending
        // fire.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
