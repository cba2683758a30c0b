/*
 * Finds a player by user id in a provider's player list and reports the match through a
 * DataCallback, on the calling thread.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.lib.baseutil.lang.Filter;

/**
 * 玩家信息辅助类
 * - 获取玩家信息
 */
public final class PlayerInfoHelper {

    /**
     * 获取玩家信息
     */
    public static void fetchPlayer(IMulPlayerProvider parent, final long tuid, DataCallback<IPlayer> callback) {
        // With a null callback the method returns without searching.
        if(callback!=null){
            IPlayer player = CollectionUtil.findFirst(parent.getPlayers(), new Filter<IPlayer>() {
                @Override
                public boolean accept(IPlayer item) {
                    // Ids are compared as long primitives, so a player matches only on exact
                    // numeric equality.
                    return item.getUserId() == tuid;
                }
            });
            // onSuccess is the only path taken, so a lookup with no match is still reported here
            // with whatever findFirst returns, never through onError.
            callback.onSuccess(player);
        }
    }

    public static void updatePlayers(IMulPlayerProvider parent, IPlayerUpdateProvider sem) {

    }
}
