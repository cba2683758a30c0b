/*
 * A chat bubble background that is shown either decorated or plain. Decorated means a scaled
 * background image loaded by URL through Glide plus four SVGA corner animations. Plain means a
 * fixed drawable chosen by whether the message is the user's own. setBubble and setSceneBubble
 * show the decorated form when given a bubble, and otherwise fall back to setChatNormal or
 * setSceneNormal. Each of these methods sets all six child views' visibility, so exactly one of
 * imgScaleBg and imgNormalBg is visible afterwards. loadScaleBg tags imgScaleBg with the requested
 * URL, and Glide callbacks for any other URL are ignored.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.databinding.BubbleViewBinding;

public class BubbleView extends FrameLayout {

    public enum SceneType {
        Blood, Voice, Other
    }

    private BubbleViewBinding binding;

    public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = BubbleViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * A null bubble falls back to the chat-room plain background.
     */
    public void setBubble(AppConfig.BubbleBean bubble, boolean isSelf) {
        if (bubble == null) {
            //无气泡
            setChatNormal(isSelf);
            return;
        }
        //4个角 - 可见
        binding.svgaLt.setVisibility(View.VISIBLE);
        binding.svgaRt.setVisibility(View.VISIBLE);
        binding.svgaLb.setVisibility(View.VISIBLE);
        binding.svgaRb.setVisibility(View.VISIBLE);

        //点9图 - 可见，普通背景 - 隐藏
        binding.imgScaleBg.setVisibility(View.VISIBLE);
        binding.imgNormalBg.setVisibility(View.GONE);

        // The background load runs before the corners, and its exceptions are caught inside
        // loadScaleBg, so a failure to start it does not stop the corner loads.
        loadScaleBg(bubble.app_bg_svga);
        //4个Svg资源
        ImageLoadUtilsX.loadSvga(bubble.app_lt_svga, binding.svgaLt);
        ImageLoadUtilsX.loadSvga(bubble.app_rt_svga, binding.svgaRt);
        ImageLoadUtilsX.loadSvga(bubble.app_lb_svga, binding.svgaLb);
        ImageLoadUtilsX.loadSvga(bubble.app_rb_svga, binding.svgaRb);
    }

    /**
     * Loads the 9-patch background into imgScaleBg. Exceptions while starting the load are
     * swallowed, so the caller's corner animations still load.
     */
    private void loadScaleBg(String url) {
        try {
            // The tag is written before the load starts. If URL A is requested and then URL B, the
            // callbacks for A find B in the tag and return without touching the view.
            binding.imgScaleBg.setTag(R.id.tag_scale_url, url);
            // The image is requested at a fixed 50 × 46 dp.
            Glide.with(binding.imgScaleBg).load(url)
                    .override(DimenUtil.dp2px(50), DimenUtil.dp2px(46))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (StringUtil.notEquals(url, (String) binding.imgScaleBg.getTag(R.id.tag_scale_url))) {
                                return;
                            }
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            binding.imgScaleBg.setScaleBitmap(bitmap);
                        }

                        // The scale bitmap is dropped when Glide clears the request for the current URL.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (StringUtil.notEquals(url, (String) binding.imgScaleBg.getTag(R.id.tag_scale_url))) {
                                return;
                            }
                            binding.imgScaleBg.setScaleBitmap(null);
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    //场景气泡
    public void setSceneBubble(AppConfig.BubbleBean bubble, boolean isSelf, SceneType sceneType) {
        // The decorated path is the same as in setBubble; only the fallback for a null bubble
        // differs, using the scene drawables.
        if (bubble == null) {
            setSceneNormal(isSelf, sceneType);
            return;
        }
        //4个角 - 可见
        binding.svgaLt.setVisibility(View.VISIBLE);
        binding.svgaRt.setVisibility(View.VISIBLE);
        binding.svgaLb.setVisibility(View.VISIBLE);
        binding.svgaRb.setVisibility(View.VISIBLE);

        //点9图 - 可见，普通背景 - 隐藏
        binding.imgScaleBg.setVisibility(View.VISIBLE);
        binding.imgNormalBg.setVisibility(View.GONE);

        loadScaleBg(bubble.app_bg_svga);
        //4个Svg资源
        ImageLoadUtilsX.loadSvga(bubble.app_lt_svga, binding.svgaLt);
        ImageLoadUtilsX.loadSvga(bubble.app_rt_svga, binding.svgaRt);
        ImageLoadUtilsX.loadSvga(bubble.app_lb_svga, binding.svgaLb);
        ImageLoadUtilsX.loadSvga(bubble.app_rb_svga, binding.svgaRb);
    }

    //场景默认气泡
    public void setSceneNormal(boolean isSelf, SceneType sceneType) {
        //4个角 - 隐藏
        binding.svgaLt.setVisibility(View.GONE);
        binding.svgaRt.setVisibility(View.GONE);
        binding.svgaLb.setVisibility(View.GONE);
        binding.svgaRb.setVisibility(View.GONE);

        //点9图隐藏、普通背景可见
        binding.imgScaleBg.setVisibility(View.GONE);
        binding.imgNormalBg.setVisibility(View.VISIBLE);

        if (isSelf) {
            binding.imgNormalBg.setBackgroundResource(R.drawable.wk_id_sheng_icon_shang);
        } else {
            binding.imgNormalBg.setBackgroundResource(R.drawable.wk_id_sheng_icon_other);
        }
    }

    //聊天室气泡
    public void setChatNormal(boolean isSelf) {
        //4个角 - 隐藏
        binding.svgaLt.setVisibility(View.GONE);
        binding.svgaRt.setVisibility(View.GONE);
        binding.svgaLb.setVisibility(View.GONE);
        binding.svgaRb.setVisibility(View.GONE);

        //点9图隐藏、普通背景可见
        binding.imgScaleBg.setVisibility(View.GONE);
        binding.imgNormalBg.setVisibility(View.VISIBLE);

        if (isSelf) {
            binding.imgNormalBg.setBackgroundResource(R.drawable.wk_chat_bubble_mine);
        } else {
            binding.imgNormalBg.setBackgroundResource(R.drawable.wk_chat_bubble_other);
        }
    }
}
