/*
 * Reacts to each new current auction bid by showing or updating a price popup above the bidder's
 * seat and then playing a bid animation built around the bidder's avatar. The popups sit in the
 * static VoiceRoomActivity.auctionBidPopups map, keyed by seat index, which the auction result
 * observer later dismisses and empties. The animation is loaded in two asynchronous steps: first
 * the avatar bitmap, then an SVGA file drawn on a full-screen view that is removed once the
 * animation reaches its first repeat.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.imageloader.listener.SvgaDrawableEndListener;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionCurrentBid;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.dialog.AuctionUserBidPopup;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.widget.auction.AuctionSVGAAvatarUtil;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

public class VoiceObserverAuctionBid extends BaseObserver1<AuctionCurrentBid> {

    public VoiceRoomActivity activity;

    public VoiceObserverAuctionBid(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(AuctionCurrentBid bid) {
        if (bid == null) {
            activity.binding.auctionBidSvga.setVisibility(View.GONE);
            return;
        }

        // getSeatByUid gives -1 for a bidder who is not seated, and the popup step is then
        // skipped.
        int seat = VoiceRoomEngine.instance().getSeatByUid(bid.bid_uid);

        AuctionInfo orderinfo = VoiceRoomEngine.instance().auctionInfo.getValue();
        if (seat != -1 && orderinfo != null) {
            // One popup per seat: the first bid from seat 3 creates and stores a popup, and later
            // bids from seat 3 only change its price.
            AuctionUserBidPopup popup = VoiceRoomActivity.auctionBidPopups.get(seat);
            if (popup == null) {
                // Only a new popup needs the gift config, looked up by the auction's gift_id.
                AppConfig.GiftListBean giftcfg = ConfigProvider.getInstance().getGiftList(orderinfo.gift_id);
                popup = new AuctionUserBidPopup(activity);
                popup.show(activity.seatViews[seat], giftcfg, bid.total_price);
                VoiceRoomActivity.auctionBidPopups.put(seat, popup);
            } else {
                popup.updateBidPrice(bid.total_price);
            }
        }
        showBidEffect(bid);
    }

    /**
     * Loads the avatar first and builds the effect view inside the success callback, so nothing is
     * added to the layout until the bitmap exists.
     */
    private void showBidEffect(AuctionCurrentBid bid) {

        //svga加载需要时间，加载更换svga资源
        AuctionSVGAAvatarUtil.loadAvatarCircle(bid.bid_avatar, new AuctionSVGAAvatarUtil.Callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A new view is made for every bid, so bids that arrive close together stack their
                // own overlays, and each one removes only itself.
                WKSVGAImageView wkswgaImageView = new WKSVGAImageView(activity);
                // A clickable view absorbs touches, so views underneath cannot be tapped while the
                // effect is showing.
                wkswgaImageView.setClickable(true);
                activity.binding.getRoot().addView(wkswgaImageView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
                // The asset path comes from the bid step: a bid_price of 100 loads
                // "svga/bid_100.svga", and the avatar bitmap is put into the animation's "tx"
                // slot.
                ImageLoadUtilsX.loadSvgaWithBitmap("svga/bid_" + bid.bid_price + ".svga", "tx", bitmap, wkswgaImageView, new SvgaDrawableEndListener() {
                    @Override
                    public void onRepeat() {
                        // Removing the view on its first repeat turns the looping animation into a
                        // single pass.
                        activity.binding.getRoot().removeView(wkswgaImageView);
                    }
                });
            }

            // If the avatar fails to load, no effect is shown for this bid.
            @Override
            public void onFailure() {
            }
        });
    }
}
