/*
 * Plays the end of an auction in the voice room and then clears the shared auction state.
 * showResult reads the current auction info and sponsor from VoiceRoomEngine. A failed auction
 * goes straight to a fail animation. A successful one first loads the winning bidder and plays a
 * hammer animation with the bidder's avatar, then fills the result card and plays the success
 * animation. The paths end in clearAndHide, either when the final animation repeats or when a load
 * fails, and this sets auctionInfo and auctionResult to null.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget.auction;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.common.audio.SimpleAudioPlayer;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.imageloader.listener.SvgaDrawableEndListener;
import com.talvavia.werewolfkill.common.manager.UserCacheManager;
import com.talvavia.werewolfkill.databinding.AuctionResultViewBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionInfo;
import com.talvavia.werewolfkill.socket.cmd.bean.model.AuctionResult;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceFace;

import java.util.ArrayList;
import java.util.List;

public class AuctionResultView extends FrameLayout {

    AuctionResultViewBinding binding;

    public AuctionResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = AuctionResultViewBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
    }

    /**
     * Static, so shared across instances: true from the start of a success result until the hammer
     * animation repeats or a load fails.
     */
    public static boolean isProcessing = false;

    final void showSuccessResult(AuctionResult result, AuctionInfo info, UserInfoMini sponsor) {
        // Expects the bidder to be in userInfoCache already; showResult loads the bidder before
        // this runs.
        UserInfoMini bid = VoiceRoomEngine.instance().userInfoCache.get(result.bid_info.uid);
        binding.successSponsorName.setText(sponsor.nickname);
        binding.successBidName.setText(bid.nickname);
        binding.auctionContent.setText(info.content);
        // An info.time equal to the localized secret text hides the time line instead of showing
        // it.
        if (ResUtil.getString(R.string.secret).equals(info.time)) {
            binding.auctionTime.setVisibility(GONE);
        } else {
            binding.auctionTime.setText(info.time);
            binding.auctionTime.setVisibility(VISIBLE);
        }
        ImageLoadUtils.loadImage(ConfigProvider.getInstance().getGiftList(info.gift_id).img, binding.giftImg);
        binding.giftCount.setText(ResUtil.getFormattedString(R.string.gift_count_x_b, result.bid_info.price));
        // The bid time is the device clock when the card is drawn, not a time taken from the
        // result.
        binding.bidTime.setText(TimeUtil.formatDashDateTimeMinute(System.currentTimeMillis()));
        binding.layoutSuccess.setVisibility(VISIBLE);
    }

    /**
     * sponsorBitmap fills the first slot of the success animation; on the fail path it is null and
     * unused.
     */
    final void showSvgaResult(AuctionResult result, UserInfoMini sponsor,
                              Bitmap sponsorBitmap) {
        // The sponsor's avatar is loaded again here as a circle, for the second slot on success or
        // the only slot on failure.
        AuctionSVGAAvatarUtil.loadAvatarCircle(sponsor.avatar, new AuctionSVGAAvatarUtil.Callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                SvgaDrawableEndListener listener = new SvgaDrawableEndListener() {
                    @Override
                    public void onRepeat() {
                        // Clearing on the first repeat makes the result animation play once.
                        clearAndHide();
                    }
                };

                SimpleAudioPlayer player = new SimpleAudioPlayer();

                if (result.success) {
                    // 成功拍卖
                    ImageLoadUtilsX.loadSvgaWithBitmaps("svga/auction_success.svga", new String[]{"img_674", "img_675"},
                            new Bitmap[]{sponsorBitmap, bitmap}, binding.resultSvga, listener);
                    player.play(VoiceFace.APPLAUSE.soundUrl);
                } else {
                    ImageLoadUtilsX.loadSvgaWithBitmap("svga/auction_fail.svga", "img_724", bitmap, binding.resultSvga, listener);
                    player.play(VoiceFace.WIND.soundUrl);
                }
            }

            @Override
            public void onFailure() {
                clearAndHide();
            }
        });
    }

    public void showResult(VoiceRoomActivity activity, AuctionResult result) {
        // Any open auction setting dialog is closed before the result shows.
        AuctionStateView.dismissSettingDialog();
        // auctionInfo must be set and its sponsor cached, because both are dereferenced without
        // checks.
        AuctionInfo auctionInfo = VoiceRoomEngine.instance().auctionInfo.getValue();
        UserInfoMini sponsor = VoiceRoomEngine.instance().userInfoCache.get(auctionInfo.sponsor);
        if (result.success) {
            // 拍卖成功
            binding.failSponsorName.setVisibility(GONE);
            binding.layoutSuccess.setVisibility(GONE);
            isProcessing = true;

            List<Long> uidList = new ArrayList<>();
            uidList.add(result.bid_info.uid);
            // Loads the bidder into userInfoCache first, tied to the activity's disposables, so
            // the cache lookups below and in showSuccessResult find the bidder.
            UserCacheManager.loadVoiceRoomUsers(activity.disposables, uidList, new UserCacheManager.OnRequestDoneListener() {
                @Override
                public void onLoaded(List<UserInfoMini> userList) {
                    UserInfoMini bid = VoiceRoomEngine.instance().userInfoCache.get(result.bid_info.uid);
                    AuctionSVGAAvatarUtil.loadAvatarCircle(bid.avatar, new AuctionSVGAAvatarUtil.Callback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            SimpleAudioPlayer player = new SimpleAudioPlayer();
                            player.play("https://media.example/wolf/sound/hammer.mp3");

                            // The hammer animation gets the bidder's circular avatar in its tx
                            // slot. When it repeats, the success card is filled and the same
                            // bitmap is passed on as showSvgaResult's sponsorBitmap, so the
                            // success animation shows the bidder in the first slot and the sponsor
                            // in the second.
                            ImageLoadUtilsX.loadSvgaWithBitmap("svga/hammer.svga", "tx", bitmap, binding.resultSvga
                                    , new SvgaDrawableEndListener() {
                                        @Override
                                        public void onRepeat() {
                                            isProcessing = false;

                                            showSuccessResult(result, auctionInfo, sponsor);

                                            showSvgaResult(result, sponsor, bitmap);
                                        }
                                    });
                            // This activity-level view is made visible here and is not hidden
                            // again by this class.
                            activity.binding.auctionBidSvga.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onFailure() {
                            isProcessing = false;
                            clearAndHide();
                        }
                    });
                }

                @Override
                public void onFailed() {
                    isProcessing = false;
                    clearAndHide();
                }
            });
        } else {
            // 拍卖失败
            binding.failSponsorName.setText(ResUtil.getFormattedString(R.string.auction_fail_sponsor, sponsor.nickname));
            binding.layoutSuccess.setVisibility(GONE);
            binding.failSponsorName.setVisibility(VISIBLE);

            // svga用户信息显示
            showSvgaResult(result, sponsor, null);
        }
        // The view becomes visible at once in both branches, before any asynchronous load
        // finishes.
        setVisibility(VISIBLE);
    }

    /**
     * Clears the auction info and result and hides this view.
     */
    private void clearAndHide() {
        VoiceRoomEngine.instance().auctionInfo.setValue(null);
        VoiceRoomEngine.instance().auctionResult.setValue(null);
        setVisibility(GONE);
    }
}
