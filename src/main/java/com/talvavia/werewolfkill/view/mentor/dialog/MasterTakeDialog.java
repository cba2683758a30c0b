/*
 * Shows a user's profile with a gift picker and sends a mentorship request that carries the chosen
 * gift. A positive target id puts it in apprentice mode, which calls finishMentorship; otherwise
 * it calls addMentorship for the shown user. Callers must call setData or setDataWithApprentice
 * before the dialog is created, because onCreate dismisses it when no user is set. Tapping the
 * gift area opens a SendGiftDialog whose listener stores the chosen gift in fields, and the send
 * button reads those fields. On success the local prop count or coin balance is reduced to match.
 */
package com.talvavia.werewolfkill.view.mentor.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.MasterTakeDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.AbsSendGiftListener;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftDialog;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.SendGiftSense;
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.TargetType;
import com.talvavia.werewolfkill.view.mentor.bean.MentorShipType;

import io.reactivex.Observable;

public class MasterTakeDialog extends BaseAppCompatDialog {

    private UserInfoMini user;
    private int prestige;
    /**
     * Derived only from targetId in setDataWithApprentice; it switches every title, help text,
     * toast and request between the two modes.
     */
    private boolean isApprentice;
    private MasterTakeDialogBinding binding;

    /**
     * Stays null until the gift picker reports a gift, and the send button refuses to send while
     * it is null.
     */
    private AppConfig.GiftListBean selectedGift;
    private String giftKey;
    private int giftCount;
    private boolean isGiftItem;
    /**
     * Passed to finishMentorship in apprentice mode; it is 0 in master mode.
     */
    private long targetId;

    public MasterTakeDialog(Context context) {
        super(context);
    }


    /**
     * Passing 0 as targetId makes isApprentice false, so this always sets up a master request for
     * the given user.
     */
    public void setData(int prestige, UserInfoMini user) {
        setDataWithApprentice(prestige, user, 0);
    }

    public void setDataWithApprentice(int prestige, UserInfoMini user, long targetId) {
        this.prestige = prestige;
        this.user = user;
        // For example, targetId 0 or a negative value gives master mode, and 123 gives apprentice
        // mode.
        this.isApprentice = targetId > 0;
        this.targetId = targetId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a user there is nothing to render, so the dialog closes before inflating and
        // binding stays null.
        if (user == null) {
            dismiss();
            return;
        }
        this.binding = MasterTakeDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.tvTitle.setText(isApprentice ? R.string.mentor_send_gift_title : R.string.mentor_ask_master_title);
        binding.giftTitle.setText(isApprentice ? R.string.mentor_choose_apprentice_gift : R.string.mentor_choose_master_gift);
        binding.tvSendNow.setText(isApprentice ? R.string.mentor_send_apprentice_info : R.string.mentor_request_send_informatio);
        binding.avatarView.setAvatar(user.avatar, user.current_avatar);
        binding.charmView.setCharm(user.charm);
        binding.tvNickName.setText(user.nickname.trim());
        binding.genderView.setGender(user.gender);
        binding.levelView.setLevel(user.level);
        binding.prestigeLevelView.setPrestige(user.level, prestige);
        // The coin or description line stays blank until a gift has been picked.
        binding.tvCoin.setText("");
        binding.imgQuestion.setOnClickListener(clickListener);
        binding.layoutGift.setOnClickListener(clickListener);
        binding.tvSendNow.setOnClickListener(clickListener);
    }

    /**
     * One listener serves the help icon, the gift area and the send button, and it tells them
     * apart by comparing view identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.imgQuestion) {
                MessageDialog.Config config = new MessageDialog.Config();
                config.message = ResUtil.getString(isApprentice ? R.string.mentor_apprentice_limit_link : R.string.mentor_limit_link);
                config.showTitle = false;
                config.showCancel = false;
                config.confirmText = ResUtil.getString(R.string.alert_ok);
                new MessageDialog(getContext(), config).show();
            } else if (v == binding.layoutGift) {
                // The picker is built on the most recent activity rather than on this dialog's
                // context.
                Activity topActivity = ActivityHelper.getLatestActivity();
                SendGiftDialog sendGiftDialog = new SendGiftDialog(topActivity, TargetType.ChooseMasterGift, 0,
                        0, 0, false, null, user.nickname.trim(), user.avatar, SendGiftSense.ChooseMasterGift);
                sendGiftDialog.setSendGiftListener(new AbsSendGiftListener() {
                    @Override
                    public void onGiftSentToPlayer(AppConfig.GiftListBean giftInfo, String giftKey, int count, boolean isGiftItem) {
                        selectedGift = giftInfo;
                        MasterTakeDialog.this.giftKey = giftKey;
                        giftCount = count;
                        MasterTakeDialog.this.isGiftItem = isGiftItem;
                        if (giftInfo != null) {
                            // 更新礼物相关信息展示
                            ImageLoadUtils.loadImage(giftInfo.img, binding.imgGift);

                            if (isGiftItem) {
                                // Item gifts show the count and the gift's description. Coin gifts
                                // show the total cost, for example a coin value of 10 with count 3
                                // shows 30.
                                binding.tvCoin.setText(ResUtil.getFormattedString(isApprentice ? R.string.mentor_gift_desc_apprentice : R.string.mentor_gift_desc_master, count, giftInfo.desc));
                            } else {
                                binding.tvCoin.setText(ResUtil.getFormattedString(isApprentice ? R.string.mentor_gift_coin_apprentice :
                                        R.string.mentor_gift_coin_master, giftInfo.coin * count));
                            }
                        }
                    }
                });
                sendGiftDialog.show();
            } else if (v == binding.tvSendNow) {
                // Sending is blocked and a mode-specific hint is shown until a gift has been
                // chosen.
                if (selectedGift == null) {
                    ToastUtil.showById(isApprentice ? R.string.mentor_alert_choose_gift_apprentice : R.string.mentor_alert_choose_gift_master);
                    return;
                }
                if (isApprentice) {
                    // Apprentice mode uses targetId, while master mode uses the shown user's uid.
                    // Both send the gift id, count and key from the picker.
                    sendRequest(WKNetWorkApi.getMasterService().finishMentorship(MentorShipType.Apprentice.value, targetId, selectedGift.gift_id, giftCount, giftKey));
                } else {
                    sendRequest(WKNetWorkApi.getMasterService().addMentorship(user.uid, MentorShipType.Master.value, selectedGift.gift_id, giftCount, giftKey));
                }
            }
        }

        private void sendRequest(Observable<BaseResponse<Void>> requestObservable) {
            // The observer is registered with the dialog's disposables collection.
            ApiHelper.request(requestObservable, new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                @Override
                public void onSuccess(BaseResponse<Void> response) {
                    // The dialog closes before the local balance is updated; the update uses the
                    // gift fields, which still hold the values that were sent.
                    dismiss();
                    ToastUtil.showById(isApprentice ? R.string.mentor_send_apprentice_success : R.string.mentor_send_success);
                    // The same flag that chose the display text decides which balance is reduced.
                    // Coins drop by coin × count, the same product that was shown.
                    if (isGiftItem) {
                        // 道具礼物 需要同步更新客户端道具数量信息
                        UserInfoProvider.getInstance().consumeSpecialProp(selectedGift.gift_id, giftCount);
                    } else {
                        // 金币礼物 需要同步更新金币信息
                        UserInfoProvider.getInstance().spendCoins(selectedGift.coin * giftCount);
                    }
                }

                @Override
                public void onFailure(NetworkThrowable throwable) {
                    // On failure only the message is shown, and the dialog stays open so the user
                    // can send again.
                    ToastUtil.show2(throwable.getMessage());
                }
            });
        }
    };

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets SendGiftDialog's class-level state whenever this dialog leaves the window.
        SendGiftDialog.resetState();
    }
}
