package com.talvavia.lib.baseutil.interfaces;

/**
 * Result callback: onSuccess gets the value; onError gets the throwable, a numeric code and the
 * raw response body. onError does nothing unless overridden, so implementations may call
 * super.onError first.
 */
public interface DataCallback<T> {
    void onSuccess(T t);
    default void onError(Throwable e,int code,String responseBody) {
    }
}
