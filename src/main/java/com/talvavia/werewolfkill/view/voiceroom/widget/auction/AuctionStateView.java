/*
 * Shows the voice room's current auction as a card: hidden when there is none, a setup-waiting
 * panel in state 1, and a bidding panel with the gift, top three bidders and bid costs in state 2.
 * setAuctionInfo is the entry point. It chooses which controls the local user sees from whether
 * they are the sponsor or the room host, then asks UserCacheManager to load the sponsor and
 * bidders, and onLoaded fills in avatars, names and seats from VoiceRoomEngine's user cache.
 * Button clicks become socket commands for revoking, ending and bidding. The view also hides or
 * re-shows the sibling auctionInitView as the auction appears or disappears.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.auction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.manager.UserCacheManager;
import com.talvavia.werewolfkill.databinding.AuctionStateViewBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_4036_AuctionBidCost;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.util.WidgetUtil;
import com.talvavia.werewolfkill.view.gameroom.dialog.playerData.VoicePlayerDialog;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.AuctionSettingDialog;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.AuctionAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖活动状态View
 */
public class AuctionStateView extends ConstraintLayout implements UserCacheManager.OnRequestDoneListener, View.OnClickListener {
    private AuctionStateViewBinding binding;
    /**
     * Last value passed to setAuctionInfo, which may be null. onLoaded and the bid slots read it,
     * so it must be set before the user load finishes.
     */
    private AuctionInfo auctionInfo;
    /**
     * Static so dismissSettingDialog can close the setup dialog without a reference to any view
     * instance. It is shared by every AuctionStateView and cleared either here or by the dialog's
     * own dismiss listener.
     */
    public static AuctionSettingDialog settingDialog;
    /**
     * Captured in setAuctionInfo and used later for the bidder dialogs and the user-load
     * disposables, so clicks before the first setAuctionInfo have no activity to use.
     */
    private VoiceRoomActivity activity;

    public AuctionStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Nulls the static reference only when the dialog was actually showing; a dialog that is not
     * showing is left in the field.
     */
    public static void dismissSettingDialog() {
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.dismiss();
            settingDialog = null;
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = AuctionStateViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Starts hidden; setAuctionInfo makes it visible only when it receives a non-null auction.
        setVisibility(GONE);
        binding.btnSetting.setOnClickListener(this);
        binding.btnRevoke.setOnClickListener(this);
        binding.tvOneBid.setOnClickListener(this);
        binding.tvTenBid.setOnClickListener(this);
    }

    /**
     * A null auction hides the card and, if room interaction is enabled, shows auctionInitView
     * instead. Otherwise state 1 and state 2 each set their own panel. For any other state, only
     * the revoke button, text padding, user load and visibility are updated, and the
     * state-specific views keep their previous setup.
     */
    public void setAuctionInfo(VoiceRoomActivity activity, AuctionInfo auctionInfo) {
        this.activity = activity;
        this.auctionInfo = auctionInfo;
        if (auctionInfo == null) {
            setVisibility(GONE);
            if (VoiceRoomEngine.instance().interactionEnabled.getValue()) {
                activity.binding.layoutVoiceRoomCenter.auctionInitView.updateVisibility(activity, true);
            }
            return;
        }
        boolean isSponsor = UserInfoProvider.getInstance().isCurrentUser(auctionInfo.sponsor);
        boolean isHost = VoiceRoomEngine.instance().isHost();
        // Revoking is offered to the auction's sponsor and to the room host, in both states.
        binding.btnRevoke.setVisibility(isSponsor || isHost ? VISIBLE : GONE);

        // State 1: the sponsor gets the setup button, labelled auction_setting, and everyone else
        // sees the waiting text. onClick relies on that label to open AuctionSettingDialog.
        if (auctionInfo.state == 1) {
            binding.stateDesc.setText(R.string.auction_detail_wait_auctioneer);
            binding.stateDesc.setVisibility(!isSponsor ? VISIBLE : GONE);
            binding.btnSetting.setVisibility(isSponsor ? VISIBLE : GONE);
            binding.btnSetting.setText(R.string.auction_setting);
            binding.layoutBidUser.setVisibility(GONE);
            binding.layoutBid.setVisibility(GONE);
        } else if (auctionInfo.state == 2) {
            // When time equals the auction_overtime string, only content is shown; otherwise time
            // follows content after a space.
            boolean overTime = ResUtil.getString(R.string.auction_overtime).equals(auctionInfo.time);
            binding.stateDesc.setText(String.format("%s%s", auctionInfo.content, overTime ? "" : " " + auctionInfo.time));
            binding.stateDesc.setVisibility(VISIBLE);
            // In state 2 the same button is relabelled auction_over and is shown only to the host.
            // onClick compares this label to decide to send END instead of opening setup.
            binding.btnSetting.setVisibility(isHost ? VISIBLE : GONE);
            binding.btnSetting.setText(R.string.auction_over);
            AppConfig.GiftListBean giftListBean = ConfigProvider.getInstance().getGiftList(auctionInfo.gift_id);
            // Assumes the gift id from the auction resolves to a configured gift; its image and
            // coin price drive the whole bid panel.
            ImageLoadUtils.loadImage(giftListBean.img, binding.bidGift);
            if (CollectionUtil.isNotEmpty(auctionInfo.top_3)) {
                AuctionInfo.BidInfo topBid = CollectionUtil.getAt(auctionInfo.top_3, 0);
                binding.maxBidCount.setText(ResUtil.getFormattedString(R.string.auction_max_val, topBid.price));
                // A bid raises the top price by 1 or 10 units of the gift, costed at the gift's
                // coin price. Example: top price 5 and coin 10 give 6*10 = 60 for one and 15*10 =
                // 150 for ten.
                int oneCost = (topBid.price + 1) * giftListBean.coin;
                binding.tvOneBidCoin.setText(ResUtil.getFormattedString(R.string.auction_bid_val, oneCost));
                int tenCost = (topBid.price + 10) * giftListBean.coin;
                binding.tvTenBidCoin.setText(ResUtil.getFormattedString(R.string.auction_bid_val, tenCost));
            } else {
                // With no bids yet, the top is shown as 0 and the costs are 1 and 10 gifts. With
                // coin 10, that is 10 and 100.
                binding.maxBidCount.setText(ResUtil.getFormattedString(R.string.auction_max_val, 0));
                binding.tvOneBidCoin.setText(ResUtil.getFormattedString(R.string.auction_bid_val, giftListBean.coin));
                binding.tvTenBidCoin.setText(ResUtil.getFormattedString(R.string.auction_bid_val, giftListBean.coin * 10));
            }
            binding.layoutBidUser.setVisibility(VISIBLE);
            // Only plain participants, neither sponsor nor host, get the bid buttons.
            binding.layoutBid.setVisibility(!isSponsor && !isHost ? VISIBLE : GONE);
        }
        // Texts longer than 8 characters are marked selected and get 2dp side padding; shorter
        // texts get 8dp.
        binding.stateDesc.setSelected(binding.stateDesc.getText().length() > 8);
        int textPadding = DimenUtil.dp2px(binding.stateDesc.isSelected() ? 2 : 8);
        binding.stateDesc.setPadding(textPadding, 0, textPadding, 0);

        // Gathers the uids to load: the sponsor only if its uid is positive, plus every top
        // bidder. No load is requested when the list ends up empty.
        List<Long> uids = new ArrayList<>();
        if (auctionInfo.sponsor > 0) {
            uids.add(auctionInfo.sponsor);
        }
        if (CollectionUtil.isNotEmpty(auctionInfo.top_3)) {
            for (AuctionInfo.BidInfo bidInfo : auctionInfo.top_3) {
                uids.add(bidInfo.uid);
            }
        }
        if (uids.size() > 0) {
            // onLoaded is the callback. It reads users from VoiceRoomEngine's userInfoCache rather
            // than from the list it is given.
            UserCacheManager.loadVoiceRoomUsers(activity.disposables, uids, this);
        }
        // Any non-null auction hides the setup entry view before this card is shown.
        activity.binding.layoutVoiceRoomCenter.auctionInitView.updateVisibility(activity, false);
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoaded(List<UserInfoMini> users) {
        // The auction may have been cleared by setAuctionInfo(null) while the user load was in
        // flight.
        if (auctionInfo == null) return;
        UserInfoMini sponsor = VoiceRoomEngine.instance().userInfoCache.get(auctionInfo.sponsor);
        if (sponsor != null) {
            int thumbSize = 150;
            ImageLoadUtils.loadImageDefault(WidgetUtil.buildThumbnailUrl(sponsor.avatar, thumbSize), binding.userAvatar);
            // The seat label shows the host string for the host, otherwise the seat number from
            // getSeatByUid; -1 means the sponsor holds no seat, so the label is hidden.
            if (VoiceRoomEngine.instance().isHostUid(sponsor.uid)) {
                binding.userSeat.setText(R.string.seat_host);
                binding.userSeat.setVisibility(VISIBLE);
            } else {
                int seat = VoiceRoomEngine.instance().getSeatByUid(sponsor.uid);
                if (seat != -1) {
                    binding.userSeat.setText(String.valueOf(seat));
                    binding.userSeat.setVisibility(VISIBLE);
                } else {
                    binding.userSeat.setVisibility(GONE);
                }
            }
            binding.userName.setText(sponsor.nickname);
        }
        // Fills three fixed slots: slot i shows for top_3 entry i and is hidden when there are
        // fewer bids. The first slot gets the leading flag. If a bidder is missing from the cache,
        // the slot is still shown and clickable but showBidUser is not called, so it keeps
        // whatever it last displayed.
        AuctionBidUserView[] bidViews = new AuctionBidUserView[]{binding.bidUser1, binding.bidUser2, binding.bidUser3};
        int userListSize = CollectionUtil.listSize(auctionInfo.top_3);
        for (int i = 0; i < bidViews.length; i++) {
            if (i < userListSize) {
                AuctionInfo.BidInfo bid = auctionInfo.top_3.get(i);
                UserInfoMini bidUser = VoiceRoomEngine.instance().userInfoCache.get(bid.uid);
                if (bidUser != null) {
                    bidViews[i].showBidUser(i == 0, bidUser.avatar, bid.price);
                }
                bidViews[i].setVisibility(VISIBLE);
                bidViews[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the player dialog for the uid captured from this slot's bid at the
                        // time onLoaded ran.
                        new VoicePlayerDialog(activity, bid.uid).show();
                    }
                });
            } else {
                bidViews[i].setVisibility(GONE);
            }
        }
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onClick(View v) {
        // Revoking asks for confirmation first; the REVOKE action is sent only from onConfirm.
        if (v == binding.btnRevoke) {
            MessageDialog.Config config = new MessageDialog.Config();
            config.title = ResUtil.getString(R.string.auction_revoke_title);
            config.message = ResUtil.getString(R.string.auction_revoke_content);
            config.confirmListener = new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    CommandOut command = CmdGenerator.sendAuctionAction(AuctionAction.REVOKE);
                    SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
                        @Override
                        public boolean onCommand(CommandIn cmdIn, AbsCmdInBody body, CmdInError err) {
                            // On a server error, shows its text and returns true; a success
                            // returns false with no local change, leaving the card to be updated
                            // by a later setAuctionInfo.
                            if (err != null) {
                                ToastUtil.show2(err.errStr);
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public void onDone() {
                            CmdListenerRegistry.register(this);
                        }
                    });
                }
            };
            new MessageDialog(v.getContext(), config).show();
        } else if (v == binding.btnSetting) {
            // The click is routed by the button's current label, which setAuctionInfo sets per
            // state, so the two label strings must stay distinct.
            TextView btn = (TextView) v;
            if (ResUtil.getString(R.string.auction_setting).equals(btn.getText().toString())) {
                settingDialog = new AuctionSettingDialog(v.getContext());
                settingDialog.setOnDismissListener(dialog -> {
                    // Clears the static field only if it still holds this dialog, so a newer
                    // dialog stored there is not lost.
                    if (settingDialog == dialog) settingDialog = null;
                });
                settingDialog.show();
            } else if (ResUtil.getString(R.string.auction_over).equals(btn.getText().toString())) {
                CommandOut command = CmdGenerator.sendAuctionAction(AuctionAction.END);
                SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
                    @Override
                    public boolean onCommand(CommandIn cmdIn, AbsCmdInBody body, CmdInError err) {
                        if (err != null) {
                            ToastUtil.show2(err.errStr);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onDone() {
                        CmdListenerRegistry.register(this);
                    }
                });
            }
        } else if (v == binding.tvOneBid) {
            // Bids one unit over the current top; the ten-unit button below differs only in the
            // amount.
            CommandOut command = CmdGenerator.sendNum4036(1);
            SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_VOICE", new CmdListener<CMD_4036_AuctionBidCost>() {
                @Override
                public boolean onCommand(CommandIn cmdIn, CMD_4036_AuctionBidCost body, CmdInError err) {
                    if (err != null) {
                        ToastUtil.show2(err.errStr);
                        return true;
                    }
                    // On success, takes the gift id from the engine's live auction rather than
                    // this view's field, and deducts the server-reported prop count and coins from
                    // the local user. Both branches return true.
                    AuctionInfo currentAction = VoiceRoomEngine.instance().auctionInfo.getValue();
                    UserInfoProvider.getInstance().consumeSpecialPropAndCoins(currentAction.gift_id, body.cost_prop_num, body.cost_coin);
                    return true;
                }

                @Override
                public void onDone() {
                    CmdListenerRegistry.register(this);
                }
            });
        } else if (v == binding.tvTenBid) {
            CommandOut command = CmdGenerator.sendNum4036(10);
            SocketInstance.getInstance().sendRequest(command, "REQUEST_TAG_VOICE", new CmdListener<CMD_4036_AuctionBidCost>() {
                @Override
                public boolean onCommand(CommandIn cmdIn, CMD_4036_AuctionBidCost body, CmdInError err) {
                    if (err != null) {
                        ToastUtil.show2(err.errStr);
                        return true;
                    }
                    AuctionInfo currentAction = VoiceRoomEngine.instance().auctionInfo.getValue();
                    UserInfoProvider.getInstance().consumeSpecialPropAndCoins(currentAction.gift_id, body.cost_prop_num, body.cost_coin);
                    return true;
                }

                @Override
                public void onDone() {
                    CmdListenerRegistry.register(this);
                }
            });
        }
    }
}
