/*
 * Packet kinds with integer codes 0 to 2, which here match the ordinals.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

public enum PacketType {
    WEDDING(0),
    PERSONAL(1),
    PRIVATE_ROOM(2)
    ;

    public int code;

    PacketType(int code) {
        this.code = code;
    }
}
