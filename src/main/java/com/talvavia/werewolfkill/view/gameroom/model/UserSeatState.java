/*
 * Whether a user in the room has stood up or is seated.
 */
package com.talvavia.werewolfkill.view.gameroom.model;

public enum UserSeatState {
    StandUp, // 站起来了
    SitDown, // 坐着
}
