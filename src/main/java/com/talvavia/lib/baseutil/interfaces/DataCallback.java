package com.talvavia.lib.baseutil.interfaces;

/**
 * Result callback: onSuccess gets the value; onError gets the throwable, a numeric code and the
 * raw response body.
 */
public interface DataCallback<T> {
    void onSuccess(T t);
    void onError(Throwable e,int code,String responseBody);
}
