/*
 * Supplies the user id that SocketUtil.getUid reads before each send.
 */
package com.talvavia.libsocket;

public interface SocketDataInterface {
    long getUid();
}
