/*
 * Sends gifts to the current speaker from the quick-gift bars of the speaker and sheriff layouts
 * and from the gift icon on the role buttons. One shared listener, giftClickListener, chooses what
 * to do by comparing the tapped view. The "more" buttons and the role-button icon open the full
 * SendGiftDialog, while the rose and egg buttons call sendGift. sendGift checks the gift config
 * and the cached coin balance, sends a socket request, and takes the coins off the local balance
 * only after a reply without an error. init2 wires seven views and fills in rose and egg images
 * and prices, and onDestroy resets the static state of SendGiftDialog.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction.impl;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.network.errorhandler.CoinMissErrorHandler;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.GiftRange;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;
import com.talvavia.werewolfkill.view.gameroom.useraction.AbsBaseUAHandler;

public class UAHandlerSendGift extends AbsBaseUAHandler{

    /**
     * The listener reads activity and presenter only when a tap happens, so it depends on their
     * state at tap time.
     */
    private View.OnClickListener giftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without gameStateCmd there is no speaker uid, so every gift tap is ignored.
            if (presenter.gameStateCmd == null) return;

            // Every path sends to, or opens the dialog for, the current speaker only.
            long speakerUid = presenter.gameStateCmd.speaker;
            String avatarUrl = presenter.getAvatarUrl(speakerUid);
            String nickname = presenter.getNickname(speakerUid);

            if (v == activity.binding.gameCenter.layoutCenterRoleBtn.imgSendGift ||
                    v == activity.binding.gameCenter.layoutActionSheriff.layoutQuickSendGiftSheriff.giftMore ||
                    v == activity.binding.gameCenter.layoutActionSpeaker.layoutQuickSendGiftSpeaker.giftMore) {
                SendGiftDialog giftDialog = new SendGiftDialog(activity,
                        TargetType.GameRoom, presenter.getRoomId(), speakerUid, 0L, false,
                        activity.binding.getRoot(), nickname, avatarUrl, SendGiftSense.GameRoom);
                giftDialog.show();
            } else {
                // -1 marks "no quick gift". A view that matches neither rose nor egg leaves it at
                // -1, and nothing is sent.
                int giftId = -1;
                if (v == activity.binding.gameCenter.layoutActionSpeaker.layoutQuickSendGiftSpeaker.layoutGiftRose ||
                        v == activity.binding.gameCenter.layoutActionSheriff.layoutQuickSendGiftSheriff.layoutGiftRose) {
                    giftId = AppConfig.GiftListBean.GIFT_ROSE_ID;
                } else if (v == activity.binding.gameCenter.layoutActionSpeaker.layoutQuickSendGiftSpeaker.layoutGiftEgg ||
                        v == activity.binding.gameCenter.layoutActionSheriff.layoutQuickSendGiftSheriff.layoutGiftEgg) {
                    giftId = AppConfig.GiftListBean.GIFT_EGG_ID;
                }

                // 玫瑰和鸡蛋可以直接
                if (giftId != -1) {
                    sendGift(speakerUid, nickname, giftId);
                }
            }
        }
    };

    public UAHandlerSendGift(GameRoomActivity activity, GameRoomPresenter presenter) {
        super(activity, presenter);
    }

    private void sendGift(long targetUid, String targetNickname, int giftId) {
        // An id missing from the config returns null, and the send is dropped silently.
        final AppConfig.GiftListBean giftInfo = ConfigProvider.getInstance().getGiftList(giftId);
        if (giftInfo == null) return;

        // 余额不足则给出提示
        if (UserInfoProvider.getInstance().getUserInfo().coin < giftInfo.coin) {
            // Example: with a cached balance of 5 coins and a gift costing 10, 5 < 10, so the coin
            // shortage dialog shows and no request goes out.
            CoinMissErrorHandler.CoinMissDialog.showIfNotShowing(activity);
            return;
        }

        // Sender nickname, avatar and uid come from UserInfoProvider, the receiver comes from the
        // arguments, and the gift goes to a single user (GiftRange.SINGlE_USER).
        CommandOut commandOut = CmdGenerator.sendGiftCommand(
                1032,
                UserInfoProvider.getInstance().getValue().user_info.nickname,
                UserInfoProvider.getInstance().getValue().user_info.avatar,
                UserInfoProvider.getInstance().getUid(),
                targetUid, targetNickname, "", giftId, presenter.getRoomId(),
                1, 1, GiftRange.SINGlE_USER
        );
        // The balance is reduced only in the reply handler, so a request that fails leaves the
        // cached coins unchanged.
        SocketInstance.getInstance().sendRequest(commandOut,
                "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
                    @Override
                    public boolean onCommand(CommandIn in, AbsCmdInBody body, CmdInError error) {
                        // On error the text is shown and the cached balance is left as it was.
                        if (error != null) {
                            ToastUtil.show2(error.errStr);
                            return false;
                        }

                        // 赠送礼物结束了，更新本地缓存的余额
                        UserInfoProvider.getInstance().spendCoins(giftInfo.coin);

                        return false;
                    }
                });

    }

    @Override
    public void init2() {
        // The same listener is shared by all seven views; it tells them apart by identity in
        // onClick.
        activity.binding.gameCenter.layoutActionSpeaker.layoutQuickSendGiftSpeaker.layoutGiftRose.setOnClickListener(giftClickListener);
        activity.binding.gameCenter.layoutActionSpeaker.layoutQuickSendGiftSpeaker.layoutGiftEgg.setOnClickListener(giftClickListener);
        activity.binding.gameCenter.layoutActionSpeaker.layoutQuickSendGiftSpeaker.giftMore.setOnClickListener(giftClickListener);

        activity.binding.gameCenter.layoutActionSheriff.layoutQuickSendGiftSheriff.layoutGiftRose.setOnClickListener(giftClickListener);
        activity.binding.gameCenter.layoutActionSheriff.layoutQuickSendGiftSheriff.layoutGiftEgg.setOnClickListener(giftClickListener);
        activity.binding.gameCenter.layoutActionSheriff.layoutQuickSendGiftSheriff.giftMore.setOnClickListener(giftClickListener);

        activity.binding.gameCenter.layoutCenterRoleBtn.imgSendGift.setOnClickListener(giftClickListener);

        // 界面渲染
        AppConfig.GiftListBean giftRose = ConfigProvider.getInstance().getGiftList(AppConfig.GiftListBean.GIFT_ROSE_ID);
        // Rose and egg are each drawn into both the speaker and sheriff bars. If either gift is
        // missing from the config, its views are left untouched.
        if(giftRose != null){
            ImageLoadUtils.loadImage(giftRose.img, activity.binding.gameCenter.layoutActionSpeaker.layoutQuickSendGiftSpeaker.giftRoseImg);
            // The price label is the gift's coin cost formatted with R.string.quick_gift_coin.
            activity.binding.gameCenter.layoutActionSpeaker.layoutQuickSendGiftSpeaker.giftRoseCoin.setText(
                    ResUtil.getFormattedString(R.string.quick_gift_coin, giftRose.coin));
            ImageLoadUtils.loadImage(giftRose.img, activity.binding.gameCenter.layoutActionSheriff.layoutQuickSendGiftSheriff.giftRoseImg);
            activity.binding.gameCenter.layoutActionSheriff.layoutQuickSendGiftSheriff.giftRoseCoin.setText(
                    ResUtil.getFormattedString(R.string.quick_gift_coin, giftRose.coin));
        }
        AppConfig.GiftListBean giftEgg = ConfigProvider.getInstance().getGiftList(AppConfig.GiftListBean.GIFT_EGG_ID);
        if(giftEgg != null){
            ImageLoadUtils.loadImage(giftEgg.img, activity.binding.gameCenter.layoutActionSpeaker.layoutQuickSendGiftSpeaker.giftEggImg);
            activity.binding.gameCenter.layoutActionSpeaker.layoutQuickSendGiftSpeaker.giftEggCoin.setText(
                    ResUtil.getFormattedString(R.string.quick_gift_coin, giftEgg.coin));
            ImageLoadUtils.loadImage(giftEgg.img, activity.binding.gameCenter.layoutActionSheriff.layoutQuickSendGiftSheriff.giftEggImg);
            activity.binding.gameCenter.layoutActionSheriff.layoutQuickSendGiftSheriff.giftEggCoin.setText(
                    ResUtil.getFormattedString(R.string.quick_gift_coin, giftEgg.coin));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base cleanup runs first, then the dialog's static state is reset.
        SendGiftDialog.resetState();
    }
}
