/*
 * Handles gift commands. Unless the live data's extra asks to skip it, the configured gift's
 * animation plays with the command's count, recipients and cartoon key, tied to the activity's
 * disposables. Marry rooms also update the love counter with the new hot value.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_3011_Gift;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.animator.GiftAnimatorProfile;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.widget.auction.AuctionResultView;

/**
 * @description: 送礼物
 */
public class VoiceObserver3011 extends BaseObserver1<CMD_3011_Gift> {
    public VoiceRoomActivity activity;

    /**
     * One animation profile is reused for every gift this observer handles.
     */
    private GiftAnimatorProfile animatorProfile = new GiftAnimatorProfile();

    public VoiceObserver3011(VoiceRoomActivity voiceRoomActivity) {
        this.activity = voiceRoomActivity;
    }

    @Override
    public void onValueChanged(CMD_3011_Gift response) {
        if (response == null) {
            return;
        }
        // A liveData extra of Boolean true suppresses the animation. Any other extra, including
        // null, lets it play. The hot value updates either way.
        if (!(liveData.getExtra() instanceof Boolean) || !((Boolean) liveData.getExtra())) {
            //播放礼物动画
            if (!AuctionResultView.isProcessing) {
                AppConfig.GiftListBean giftBean = ConfigProvider.getInstance().getGiftList(response.gift_id);
                // A gift id missing from config skips the animation but not the hot update.
                if (giftBean != null) {
                    giftBean.num = response.num;
                    // The command's num is written into the bean before the profile reads it.
                    animatorProfile.showGiftByUserIds(activity, giftBean, response.show_img_uid_list, response.app_cartoon_key, activity.disposables);
                }
            }
        }
        if (VoiceRoomEngine.instance().isMarryRoom()) {
            activity.binding.layoutSeat.loveView.showLoveNum(response.hot);
        }

    }
}
