/*
 * Generates sequential packet ids from a static counter: 1, 2, and so on, restarting at 1 instead
 * of reaching Integer.MAX_VALUE.
 */
package com.talvavia.libsocket.packet;

public class PacketIdUtil {

    private static int counter = 0;

    public static int nextId() {
        if (++counter >= Integer.MAX_VALUE) {
            counter = 1;
        }
        return counter;
    }
}
