/*
 * Base observer that routes each item to onSuccess and each error to onFailure, with a special
 * path for authorization failures. A 401 ClientException inside a NetworkThrowable is first
 * offered to the global unauthorized handlers registered in NetWorkApi, and onFailure is skipped
 * when one of them accepts it.
 */
package com.talvavia.network.observer;

import androidx.annotation.CallSuper;

import com.talvavia.network.base.IUnAuthHandler;
import com.talvavia.network.base.NetWorkApi;
import com.talvavia.network.errorhandler.exception.ClientException;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

/**
 * @description: 基础 Observer，该类的象作用是为了内部使用
 */
abstract class BaseObserver<T> implements Observer<T> {

    @CallSuper
    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @CallSuper
    @Override
    public final void onNext(@NonNull T t) {
        onSuccess(t);
    }

    @CallSuper
    @Override
    public void onError(@NonNull Throwable e) {
        // Errors that are not a NetworkThrowable never reach onFailure; mapping them through
        // HttpErrorHandlerFunc upstream is what lets them through.
        if (e instanceof NetworkThrowable) {
            NetworkThrowable networkThrowable = (NetworkThrowable) e;
            Throwable throwable = networkThrowable.throwable;

            // 用户鉴权失败
            if (throwable instanceof ClientException
                    && ((ClientException) throwable).code == 401) {
                // Handlers are asked in list order, null entries are skipped, and the first one
                // returning true ends the search.
                for (int i = 0; i < NetWorkApi.iUnAuthHandlerList.size(); i++) {
                    IUnAuthHandler unAuthHandler = NetWorkApi.iUnAuthHandlerList.get(i);
                    if (unAuthHandler != null && unAuthHandler.onUnAuth()) {
                        // 让外部自己处理 401
                        return;
                    }
                }
            }
            // 让外部处理一般错误
            onFailure(networkThrowable);
        }
    }

    @CallSuper
    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);
    public abstract void onFailure(NetworkThrowable networkThrowable);
}
