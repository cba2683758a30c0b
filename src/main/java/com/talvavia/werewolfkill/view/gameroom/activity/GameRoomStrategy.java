/*
 * Lists the ways a game room can be entered, each paired with a lowercase string key.
 */
package com.talvavia.werewolfkill.view.gameroom.activity;

public enum  GameRoomStrategy{
    Match("match"),
    Create("create"),
    Change("change"),
    PartyWolfChange("partywolfchange");
    public String key;

    GameRoomStrategy(String key) {
        this.key = key;
    }
}
