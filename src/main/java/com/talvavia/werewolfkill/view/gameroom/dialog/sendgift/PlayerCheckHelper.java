/*
 * Answers whether a player is blocked, and always reports not blocked.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

/**
 * 玩家验证辅助类
 */
public final class PlayerCheckHelper {

    public static boolean isPlayerBlocked(IPlayer gp) {
        // The result is false for every argument, including null.
        return false;
    }
}
