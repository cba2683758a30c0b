/*
 * Client-side error carrying a numeric code and message; when it is wrapped in a NetworkThrowable,
 * code 401 makes BaseObserver try the unauthorized handlers.
 */
package com.talvavia.network.errorhandler.exception;

public class ClientException extends Exception {

    public int     code;
    public String  message;

    public ClientException() {

    }

    public ClientException(int code, String message) {

        this.code = code;
        this.message = message;
    }
}
