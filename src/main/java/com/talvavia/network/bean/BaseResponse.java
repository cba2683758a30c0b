/*
 * Generic response envelope holding a status code, message, paging metadata and payload, with a
 * 2xx success test and a "code : message" error string.
 */
package com.talvavia.network.bean;

import java.util.Locale;

public class BaseResponse<T> {

    public int code;
    public String message;

    public MetaData meta_data;
    public T data;

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String toErrorString() {
        return String.format(Locale.getDefault(), "%d : %s", code, message );
    }

}
