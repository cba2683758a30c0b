/*
 * Carries a failed request's error code, the wrapped cause and a separate user message. getMessage
 * returns only that message, so it is null unless the three-argument constructor or setMessage
 * supplied one.
 */
package com.talvavia.network.errorhandler.exception;

/**
 * 网络请求失败时交给 onFailure 的异常：错误码（见 ERROR 或服务器 code）和给用户看的提示
 */
public class NetworkThrowable extends Exception {

    public int errorCode;
    private String message;
    public Throwable throwable;

    public NetworkThrowable(Throwable throwable, int errorCode) {
        super(throwable);
        this.throwable = throwable;
        this.errorCode = errorCode;
    }

    public NetworkThrowable(Throwable throwable, int errorCode, String message) {
        this(throwable, errorCode);
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // The cause's own message, passed to super, is never returned here.
        return message;
    }

    @Override
    public String toString() {
        return "NetworkThrowable{errorCode=" + errorCode + ", message=" + message + ", throwable=" + throwable + "}";
    }
}
