/*
 * Lets a listener react after the list of selectable players has changed.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

/**
 * 玩家列表更新通知
 */
public interface IPlayerUpdateProvider {
    void onPlayersUpdated();
}
