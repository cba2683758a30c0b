/*
 * Carries one integer error code; createDefault builds an instance with code 1.
 */
package com.talvavia.werewolfkill.event;

public class SocketFailEvent {

    public int errorCode;

    public static SocketFailEvent createDefault() {
        return new SocketFailEvent(1);
    }

    public SocketFailEvent(int errorCode) {
        this.errorCode = errorCode;
    }
}
