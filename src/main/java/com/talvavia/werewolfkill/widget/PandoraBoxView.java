/*
 * Draws one treasure chest that is closed, opened or shaking, and carries the coin amount bound to
 * it. The background images and the starting state come from styled attributes. showClosed and
 * showOpened end any shake and swap the background and flash overlay, while startShake adds an
 * endless rotation on top of the closed look. The public shaking flag tells the bar which chest
 * can be claimed. The animation is cancelled on detach and started again on reattach while the
 * flag is still set.
 */
package com.talvavia.werewolfkill.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.databinding.PandoraBoxViewBinding;

/**
 * @description: 潘多拉魔盒
 * <p>
 * 三种状态:  可点 开启状态 关闭状态
 */
public class PandoraBoxView extends FrameLayout {
    private PandoraBoxViewBinding binding;

    private int openedBgRes = R.mipmap.pandora_box_view_opened_bg_res;
    private int closedBgRes = R.mipmap.pandora_box_view_closed_bg_res;
    private boolean initiallyOpened;
    private ObjectAnimator shakeAnimator;

    /**
     * PandoraBoxBarView reads this directly when claiming; setCoin keeps it in step with the
     * label.
     */
    public int coin; // 绑定金币
    public boolean shaking;

    public PandoraBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = PandoraBoxViewBinding.inflate(LayoutInflater.from(context), this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PandoraBoxView);
        // Styleable indices 2, 0 and 1 give the opened image, the closed image and the starting
        // state. Each falls back to the built-in default.
        openedBgRes = typedArray.getResourceId(2, R.mipmap.pandora_box_view_opened_bg_res);
        closedBgRes = typedArray.getResourceId(0, R.mipmap.pandora_box_view_closed_bg_res);
        initiallyOpened = typedArray.getBoolean(1, false);
        typedArray.recycle();

        if (initiallyOpened) {
            showOpened();
        } else {
            showClosed();
        }
    }

    public void showClosed() {
        // Clearing shaking here stops onAttachedToWindow from restarting the ended animator.
        shaking = false;
        if (shakeAnimator != null) {
            shakeAnimator.end();
        }
        binding.imgBox.setBackgroundResource(closedBgRes);
        binding.imgBgFlash.setVisibility(VISIBLE);
    }

    public void showOpened() {
        shaking = false;
        if (shakeAnimator != null) {
            shakeAnimator.end();
        }
        binding.imgBox.setBackgroundResource(openedBgRes);
        // The flash overlay shows only while the chest is not opened.
        binding.imgBgFlash.setVisibility(GONE);
    }

    public void startShake() {
        // showClosed ends any earlier animator before a new one replaces it, so repeated calls do
        // not leave two animators running on imgBox.
        showClosed();
        // Six rotation keyframes in degrees split the 2000 ms into five 400 ms steps: tilt to 15,
        // swing to -8, hold, return to 0, and rest. The cycle then repeats forever.
        shakeAnimator = ObjectAnimator.ofFloat(binding.imgBox, "rotation", 0, 15, -8, -8, 0, 0);
        shakeAnimator.setRepeatMode(ValueAnimator.RESTART);
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimator.setDuration(2000);
        shakeAnimator.start();
        shaking = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // cancel() on detach leaves the animator not started, so a chest that is still shaking
        // restarts its animation here when it is reattached.
        if (shaking && shakeAnimator != null && !shakeAnimator.isStarted()) {
            shakeAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setCoin(int coin) {
        this.coin = coin;
        binding.tvCoin.setText(ResUtil.getFormattedString(R.string.pandora_box_coin, coin));
    }
}
