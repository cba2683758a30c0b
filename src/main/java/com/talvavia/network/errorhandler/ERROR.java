package com.talvavia.network.errorhandler;

/**
 * 约定异常
 */
public class ERROR {

    /**
     * HTTP错误
     */
    public static final int HTTP_ERROR = -100;

    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = -200;
    /**
     * 网络问题
     */
    public static final int NETWORK_ERROR = -300;
    /**
     * 证书验证失败
     */
    public static final int SSL_ERROR = -400;
    /**
     * 连接超时
     */
    public static final int TIMEOUT_ERROR = -500;
    /**
     * 其它错误
     */
    public static final int UNKNOWN = -600;
}
