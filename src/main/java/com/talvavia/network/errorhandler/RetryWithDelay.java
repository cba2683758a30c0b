/*
 * Decides, as an RxJava retryWhen handler, whether a failed stream is resubscribed after a delay.
 * Each error is checked against the configured error codes. A match within the retry limit yields
 * a one-shot timer whose emission triggers resubscription, while anything else becomes an error
 * that ends retrying and reaches the subscriber.
 */
package com.talvavia.network.errorhandler;

import com.talvavia.network.errorhandler.exception.NetworkThrowable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 当网络错误时进行重试
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    /**
     * 需要重连的错误错误list,这个list定义了你出现什么样的错误重新连接
     */
    private final int[] errorCodeArr;
    /**
     * 重连的次数
     */
    private final int maxRetries;
    /**
     * 延迟多少毫秒
     */
    private final int retryDelayMillis;
    /**
     * 自增的值
     */
    private int retryCount;

    /**
     * @param errorCodeArr     重试的异常code
     * @param maxRetries       重试次数
     * @param retryDelayMillis 重试间隔时间
     */
    public RetryWithDelay(int errorCodeArr[], int maxRetries, int retryDelayMillis) {

        this.errorCodeArr = errorCodeArr;
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(@NonNull final Observable<? extends Throwable> attempts) throws Exception {
        // 这里我们拿到异常后进行判断是否需要重试，
        return attempts
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                        boolean shouldRetry = false;
                        // Only NetworkThrowable errors can match, so raw exceptions that were not
                        // mapped by ExceptionHandler are never retried.
                        if (throwable instanceof NetworkThrowable) {
                            int errorCode = ((NetworkThrowable) throwable).errorCode;
                            for (int i = 0; i < errorCodeArr.length; i++) {
                                if (errorCodeArr[i] == errorCode) {
                                    shouldRetry = true;
                                    break;
                                }
                            }
                        }
                        // The count rises only when the code matches, because && short-circuits,
                        // and it is kept on this instance across errors. With maxRetries 2, the
                        // first two matching errors wait retryDelayMillis and retry, and the third
                        // passes the error on.
                        if (shouldRetry && ++retryCount <= maxRetries) {
                            // When this Observable calls onNext, the original
                            // Observable will be retry.i.e.re-subscribe.
                            // 延时响应
                            return Observable.timer(retryDelayMillis,
                                    TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
