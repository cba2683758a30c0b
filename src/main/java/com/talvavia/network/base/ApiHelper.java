/*
 * Runs an RxJava Observable request for the given Observer. The Observable is subscribed on the io
 * scheduler and observed on the Android main thread. Each emitted item passes through every
 * globally registered ResponseHandler. A BaseResponse item is then turned into an exception by its
 * code range. Every error, from the map step or from upstream, is routed through
 * HttpErrorHandlerFunc before reaching the observer.
 */
package com.talvavia.network.base;

import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.HttpErrorHandlerFunc;
import com.talvavia.network.errorhandler.exception.ClientException;
import com.talvavia.network.errorhandler.exception.ServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class ApiHelper {

    public static <T> void request(Observable<T> observable, Observer<T> observer) {
        // The observer subscribes to the composed stream, so it only sees items that passed the
        // response checks, or errors as rewritten by HttpErrorHandlerFunc.
        observable.compose(transform(observable,observer)).subscribe(observer);
    }


    /**
     * 预处理response
     */
    public static <T> Function<T, T> preHandlerResponse(final Observable<T> observable, final Observer<T> observer) {
        return new Function<T, T>() {
            @Override
            public T apply(@NotNull T t) throws Exception {
                // Handlers run in registration order before the code check; if one throws, map
                // fails and the error goes to HttpErrorHandlerFunc.
                for (int i = 0; i < NetWorkApi.iResponseHandlerList.size(); i++) {
                    NetWorkApi.iResponseHandlerList.get(i).handler(t);
                }
                if (t instanceof BaseResponse) {
                    BaseResponse baseResponse = (BaseResponse) t;
                    // Code ranges: 500 and above throw ServerException, 400–499 throw
                    // ClientException, and 300–399 throw ServerException; anything below 300
                    // passes through. For example, 404 becomes a ClientException and 302 a
                    // ServerException.
                    if (baseResponse.code >= 500) {
                        throw new ServerException(baseResponse.code, baseResponse.message);
                    } else if (baseResponse.code >= 400) {
                        throw new ClientException(baseResponse.code, baseResponse.message);
                    } else if (baseResponse.code >= 300) {
                        throw new ServerException(baseResponse.code, baseResponse.message);
                    }
                }
                return t;
            }
        };
    }

    private static <T> ObservableTransformer<T, T> transform(final Observable<T> observable, final Observer<T> observer) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Because map comes after observeOn, the handlers and code checks run on the main
                // thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(preHandlerResponse(observable,observer))
                        .onErrorResumeNext(new HttpErrorHandlerFunc<T>());
            }
        };
    }
}
