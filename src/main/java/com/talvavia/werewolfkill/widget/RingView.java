/*
 * Displays a ring decoration around an avatar, either as a resting image or as a one-shot
 * wear-effect video. The resting image comes from setRing, which looks up the ring config by id
 * and shows either an SVGA animation or a PNG with a particle WebP on top. showRing and
 * showRingFromAssets place a fresh GiftVideoView inside ringVideoView, play it once, and on end
 * switch to the resting image. The ringId field caches the ring currently shown, so repeat setRing
 * calls are skipped and the video paths can force a reload by zeroing it.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.giftplayer.GiftVideoView;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.FileConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.databinding.WkRingViewBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.DownloadUtil;
import com.talvavia.werewolfkill.util.NumberUtil;

import java.util.List;

import kotlin.Unit;

public class RingView extends FrameLayout {

    private WkRingViewBinding binding;
    /**
     * Id of the ring currently loaded by setRing, or 0 for none; the two video-end paths of
     * showRingFromAssets reset it to 0 so the next setRing always reloads.
     */
    private int ringId = 0;

    public RingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WkRingViewBinding.inflate(LayoutInflater.from(context), this, true);

        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setRing(int ringId) {
        // Any id of zero or below hides all three image views and clears the cache, so a later
        // positive id is loaded again even if it matches the earlier one.
        if (ringId <= 0) {
            this.ringId = 0;
            binding.imgRingSvga.setImageDrawable(null);
            binding.imgRingSvga.setVisibility(GONE);
            binding.imgRingPng.setVisibility(GONE);
            binding.imgRingWebp.setVisibility(GONE);
            return;
        }

        // Skipping a repeat id avoids restarting the SVGA or reloading images on every bind.
        if (ringId == this.ringId) {
            return;
        }
        binding.imgRingSvga.setImageDrawable(null);
        binding.imgRingSvga.setVisibility(GONE);
        binding.imgRingPng.setVisibility(GONE);
        binding.imgRingWebp.setVisibility(GONE);
        // The id is cached before the config lookup, so if the lookup returns null, a later call
        // with the same id returns early and does not look up the config again.
        this.ringId = ringId;

        AppConfig.RingsBean ringsBean = ConfigProvider.getInstance().getRings(ringId);
        if (ringsBean == null) {
            binding.imgRingSvga.setImageDrawable(null);
            return;
        }
        // SVGA takes priority: a config with both svga and head_image shows only the SVGA; with
        // neither set, all views stay hidden.
        if (StringUtil.isNotEmpty(ringsBean.svga)) {
            binding.imgRingSvga.setVisibility(VISIBLE);
            binding.imgRingPng.setVisibility(GONE);
            binding.imgRingWebp.setVisibility(GONE);
            ImageLoadUtilsX.loadSvga(ringsBean.svga, binding.imgRingSvga);
        } else if (StringUtil.isNotEmpty(ringsBean.head_image)) {
            binding.imgRingSvga.setVisibility(GONE);
            binding.imgRingPng.setVisibility(VISIBLE);
            binding.imgRingWebp.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(ringsBean.head_image, binding.imgRingPng);
            ImageLoadUtilsX.loadResId(R.drawable.webp_wear_ring_particle_effect, binding.imgRingWebp);
        }
    }

    /**
     * Same as showRing(ringId, 1F): the wear-effect video at its configured size.
     */
    public void showRing(int ringId) {
        showRing(ringId, 1F);
    }

    public void showRing(int ringId, float scale) {
        // Defaults to a 211 by 211 dp video area unless the matching config gives a size.
        List<AppConfig.RingsBean> ringsList = ConfigProvider.getInstance().getValue().getRings();

        String ringsBeanVideoUrl = "";
        float sizeWidth = 211F;
        float sizeHeight = 211F;

        // 取第一个 id 匹配且带佩戴特效的戒指配置
        for (AppConfig.RingsBean ringsBean : ringsList) {
            if (ringsBean.getId() == ringId && !TextUtils.isEmpty(ringsBean.wear_effects)) {
                ringsBeanVideoUrl = ringsBean.wear_effects;
                // size is read as "width,height" in dp, with 211 passed as the fallback for each
                // part; for example, "150" alone gives 150 wide and 211 high.
                final String[] split = ringsBean.size.split(",");
                if (split.length > 0) {
                    sizeWidth = NumberUtil.parseFloat(split[0], 211F);
                }
                if (split.length > 1) {
                    sizeHeight = NumberUtil.parseFloat(split[1], 211F);
                }
                break;
            }
        }

        WSLogUtil.logInfoTagged("RingView", "RingUtil showRing! scale: " + scale + ", sizeWidth: " + sizeWidth + ", sizeHeight: " + sizeHeight);
        if (!TextUtils.isEmpty(ringsBeanVideoUrl)) {
            // Scale multiplies the dp size before conversion; for example, size "150,180" with
            // scale 0.5 becomes dp2px(75) by dp2px(90).
            int width = DimenUtil.dp2px(sizeWidth * scale);
            int height = DimenUtil.dp2px(sizeHeight * scale);

            ViewGroup.LayoutParams layoutParams = binding.ringVideoView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            binding.ringVideoView.setLayoutParams(layoutParams);

            // A new player is built for each call, and removeAllViews drops any earlier one, so
            // only the latest video stays attached.
            GiftVideoView giftVideoView = new GiftVideoView(binding.ringVideoView.getContext(), null);
            FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoLayoutParams.gravity = Gravity.CENTER;
            binding.ringVideoView.removeAllViews();
            binding.ringVideoView.addView(giftVideoView, videoLayoutParams);

            // Playback starts only once the download callback hands back a local file path.
            DownloadUtil.INSTANCE.downloadFile(ringsBeanVideoUrl, FileConfig.getVideoAnimDir(), filePath -> {
                return playLocalVideo(giftVideoView, filePath);
            });

            giftVideoView.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
                @Override
                public void onVideoEnded() {
                    binding.ringVideoView.removeAllViews();
                    // Shows the resting ring after the effect; setRing returns early if this id is
                    // already cached, leaving the current image views as they are.
                    setRing(ringId);
                }
            });
        } else {
            binding.ringVideoView.removeAllViews();
            // With no wear effect for this id, only the resting ring is shown.
            setRing(ringId);
        }
    }

    /**
     * Returns null for the Kotlin Unit the download callback expects; a player that is already
     * released (for example, replaced by a later call) is not given the file.
     */
    private Unit playLocalVideo(GiftVideoView videoView, String filePath) {
        if (binding.ringVideoView != null && videoView != null && videoView.isReleased()) {
            return null;
        }

        videoView.setVideoFromLocalFile(filePath);
        return null;
    }

    /**
     * Plays a bundled asset video sized in dp, unscaled, then shows imgUrl as an SVGA; an empty
     * asset name skips the video and shows the SVGA at once.
     */
    public void showRingFromAssets(String assetsVideoName, String imgUrl, float videoWidth, float videoHeight) {
        if (!TextUtils.isEmpty(assetsVideoName)) {
            int width = DimenUtil.dp2px(videoWidth);
            int height = DimenUtil.dp2px(videoHeight);
            ViewGroup.LayoutParams layoutParams = binding.ringVideoView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            binding.ringVideoView.setLayoutParams(layoutParams);

            GiftVideoView giftVideoView1 = new GiftVideoView(binding.ringVideoView.getContext(), null);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.gravity = Gravity.CENTER;
            binding.ringVideoView.removeAllViews();
            binding.ringVideoView.addView(giftVideoView1, layoutParams2);
            giftVideoView1.setVideoFromAssets(assetsVideoName);
            giftVideoView1.setOnVideoEndedListener(new GiftVideoView.OnVideoEndedListener() {
                @Override
                public void onVideoEnded() {
                    binding.ringVideoView.removeAllViews();
                    // Zeroing the cache means the next setRing reloads whatever ring it is given,
                    // since the SVGA view now holds imgUrl instead.
                    RingView.this.ringId = 0;
                    binding.imgRingSvga.setVisibility(VISIBLE);
                    binding.imgRingPng.setVisibility(GONE);
                    binding.imgRingWebp.setVisibility(GONE);
                    ImageLoadUtilsX.loadSvga(imgUrl, binding.imgRingSvga);
                }
            });
        } else {
            binding.ringVideoView.removeAllViews();
            this.ringId = 0;
            binding.imgRingSvga.setVisibility(VISIBLE);
            binding.imgRingPng.setVisibility(GONE);
            binding.imgRingWebp.setVisibility(GONE);
            ImageLoadUtilsX.loadSvga(imgUrl, binding.imgRingSvga);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the player views on detach means no video view stays in the container once this
        // view leaves the window.
        if (binding != null && binding.ringVideoView != null) {
            binding.ringVideoView.removeAllViews();
        }
    }
}
