/*
 * Shaped for onErrorResumeNext: replaces any upstream error with an error Observable carrying the
 * NetworkThrowable built by ExceptionHandler.
 */
package com.talvavia.network.errorhandler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpErrorHandlerFunc<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ExceptionHandler.handlerException(throwable));
    }
}
