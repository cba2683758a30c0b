/*
 * Sides a message can be drawn on; chat, gift and packet messages pick Left or Right.
 */
package com.talvavia.werewolfkill.view.voiceroom.message.vm;

/**
 * Description: 尚未确定方向，或者不需要方向
 */
public enum DirType {
    Left,
    Right,
    None
}
