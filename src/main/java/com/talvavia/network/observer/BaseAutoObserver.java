/*
 * Observer that registers its subscription in a DisposableBundle and disposes it on completion or
 * error, so the bundle stops holding finished subscriptions. onSubscribe wraps the Disposable and
 * keeps both the raw one and the wrapper. onComplete and onError run the base handling and then
 * onFinish, which disposes the wrapper and so removes it from the bundle.
 */
package com.talvavia.network.observer;

import androidx.annotation.CallSuper;

import com.talvavia.network.dispose.AutoDisposable;
import com.talvavia.network.dispose.DisposableBundle;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

/**
 * @description: 用来做自动取消订阅
 */
public abstract class BaseAutoObserver<T> extends BaseObserver<T> {

    /**
     * 可以用来手动取消订阅
     */
    protected AutoDisposable autoDisposable;
    /**
     * 这是原始的 Disposable，不会自动取消订阅
     */
    protected Disposable originalDisposable;
    private DisposableBundle disposableBundle;

    public BaseAutoObserver(DisposableBundle disposableBundle) {
        this.disposableBundle = disposableBundle;

        // A null bundle is rejected at construction, since onSubscribe would otherwise fail on
        // add.
        if (disposableBundle == null) {
            throw new RuntimeException("你没有处理内存泄漏问题。必须处理内存泄漏问题，但同时要又要保证观察完毕后不能继续持有观察者");
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        onFinish();
    }

    /**
     * 该方法会在 {@link #onComplete()} 和 {@link #onError(Throwable)} 调用
     * <p>
     * 该方法实现取消订阅
     */
    @CallSuper
    public void onFinish() {
        if (this.autoDisposable != null) {
            this.autoDisposable.dispose();
        }
    }

    @Override
    @CallSuper
    public final void onSubscribe(@NonNull @NotNull Disposable d) {
        super.onSubscribe(d);
        this.originalDisposable = d;
        this.autoDisposable = this.disposableBundle.add(d);
    }
}
