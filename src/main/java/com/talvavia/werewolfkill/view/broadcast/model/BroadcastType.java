/*
 * Enumerates broadcast kinds, each holding a fixed integer code from 1 to 5.
 */
package com.talvavia.werewolfkill.view.broadcast.model;

public enum  BroadcastType {
    NORMAL(1),
    MARRY(2),
    FAMILY(3),
    EXPRESS(4),
    ROOM(5),
    ;

    public int code;

    BroadcastType(int code) {
        this.code = code;
    }
}
