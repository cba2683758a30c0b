/*
 * Gives an empty body to every SendGiftListener callback, so a subclass overrides only the gift
 * events it cares about; each method here ignores its arguments and returns at once.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import com.talvavia.werewolfkill.bean.config.AppConfig;

import java.util.List;

public abstract class AbsSendGiftListener implements SendGiftListener{

    @Override
    public void onGiftClick(AppConfig.GiftListBean gift) {

    }

    @Override
    public void onGiftSentToPlayer(AppConfig.GiftListBean gift, final String giftReceiverUserIds, final int giftCount, boolean isAll) {

    }

    @Override
    public void onGiftSent(AppConfig.GiftListBean gift, final List<Long> giftReceiverUserIds, final String giftReceiverNickname) {

    }
}
