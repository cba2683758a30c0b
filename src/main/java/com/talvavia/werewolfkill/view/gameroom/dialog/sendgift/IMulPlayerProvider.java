/*
 * Supplies the players a gift can target and looks users up, either directly or through a
 * callback. It also accepts one update provider to notify when the player list changes.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.werewolfkill.view.chat.bean.IUser;

import java.util.List;

public interface IMulPlayerProvider {

    List<IPlayer> getPlayers();

    int getPlayerCount();

    IUser getUser(long userId);

    void loadUser(long userId, DataCallback<IUser> callback);

    /**
     * 玩家变化通知
     */
    void setPlayerUpdateProvider(IPlayerUpdateProvider provider);

}
