/*
 * Callbacks for gift events: sent to targets with a chat message id, sent to a player with
 * response and love change, and clicked.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import com.talvavia.werewolfkill.bean.config.AppConfig;

import java.util.List;

public interface SendGiftListener {
    void onGiftSent(AppConfig.GiftListBean gift, List<Long> targetIds, String chatMsgId);

    void onGiftSentToPlayer(AppConfig.GiftListBean gift, String responseStr, int loveInc, boolean fromChatGroup);

    void onGiftClick(AppConfig.GiftListBean gift);
}
