/*
 * Checked exception that carries a server error code and message in public fields.
 */
package com.talvavia.network.errorhandler.exception;

public class ServerException extends Exception {

    public int     code;
    public String  message;

    public ServerException(int code, String message) {

        this.code = code;
        this.message = message;
    }
}
