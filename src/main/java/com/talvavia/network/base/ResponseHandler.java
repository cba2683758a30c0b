/*
 * Hook that ApiHelper calls with every emitted response item before checking its code; throwing
 * fails the request.
 */
package com.talvavia.network.base;

/**
 * 数据过一次这里
 */
public interface ResponseHandler {
    void handler(Object response) throws Exception;
}
