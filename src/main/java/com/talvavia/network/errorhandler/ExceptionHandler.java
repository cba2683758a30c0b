/*
 * Maps any Throwable from a network call to a NetworkThrowable carrying an error code and a
 * user-facing message, so observers deal with one error type. The first matching instanceof branch
 * wins: HTTP, server and client exceptions, JSON parse failures, connection failures, SSL
 * handshake failures, timeouts, then an existing NetworkThrowable, with UNKNOWN for everything
 * else. Server and client exceptions keep their own code and message, while the other categories
 * use the negative codes from ERROR.
 */
package com.talvavia.network.errorhandler;

import com.alibaba.fastjson.JSONException;
import com.google.gson.JsonParseException;
import com.talvavia.network.errorhandler.exception.ClientException;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.errorhandler.exception.ServerException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

/**
 * 异常处理，错误归纳
 */
public class ExceptionHandler {

    // 对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static NetworkThrowable handlerException(Throwable e) {

        NetworkThrowable networkThrowable;

        // Every retrofit HttpException maps to HTTP_ERROR with one fixed message, whatever its
        // HTTP status.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            networkThrowable = new NetworkThrowable(e, ERROR.HTTP_ERROR);

            httpException.code();
            networkThrowable.setMessage("网络错误");
        } else if (e instanceof ServerException) {  //抛出的服务器异常
            ServerException exception = (ServerException) e;
            networkThrowable = new NetworkThrowable(e, exception.code);
            networkThrowable.setMessage(exception.message);
        } else if (e instanceof ClientException) {
            ClientException exception = (ClientException) e;
            networkThrowable = new NetworkThrowable(e, exception.code);
            networkThrowable.setMessage(exception.message);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            networkThrowable = new NetworkThrowable(e, ERROR.PARSE_ERROR);
            networkThrowable.setMessage("解析错误");
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {

            // A refused connection and an unresolvable host name share NETWORK_ERROR.
            networkThrowable = new NetworkThrowable(e, ERROR.NETWORK_ERROR);
            networkThrowable.setMessage("连接失败");
        } else if (e instanceof SSLHandshakeException) {

            networkThrowable = new NetworkThrowable(e, ERROR.SSL_ERROR);
            networkThrowable.setMessage("证书验证失败");
        } else if (e instanceof ConnectTimeoutException
                || e instanceof SocketTimeoutException) {

            networkThrowable = new NetworkThrowable(e, ERROR.TIMEOUT_ERROR);
            networkThrowable.setMessage("连接超时");
        } else if (e instanceof NetworkThrowable){
            networkThrowable = (NetworkThrowable) e;
        } else {
            networkThrowable = new NetworkThrowable(e, ERROR.UNKNOWN);
            String outputText = e.getMessage();
            // getMessage can be null; for example, new RuntimeException() has none, so toString is
            // used and the message becomes the fixed prefix followed by
            // java.lang.RuntimeException.
            if (outputText == null) {
                outputText = e.toString();
            }
            networkThrowable.setMessage("未知错误" + outputText);
        }

        return networkThrowable;
    }
}
