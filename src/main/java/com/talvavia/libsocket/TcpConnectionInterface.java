/*
 * Callbacks reporting a TCP connection's connect, disconnect, and errors with the failing host and
 * port.
 */
package com.talvavia.libsocket;

public interface TcpConnectionInterface {
    void onConnected();

    void onDisconnected();

    void onError(String host, int port, Exception e);
}
