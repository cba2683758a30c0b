/*
 * Kinds of room message; each MsgVM subclass here passes one value to its base.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vm;

public enum MsgType {
    ChatText,
    SystemTip,
    ActionTip,
    Gift,
    NoticeTip,
    Packet
}
