/*
 * Shows a disc image with the song avatar on top and spins the avatar while music plays.
 * resetCover and showCover switch the disc between its idle and active images. A single looping
 * rotation animator, built at creation, is started, resumed or cancelled by these calls and when
 * the view leaves the window.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.MusicCoverViewBinding;

/**
 * 音乐封面视图
 */
public class MusicCoverView extends FrameLayout {
    private MusicCoverViewBinding binding;
    private ObjectAnimator rotateAnimator;

    public MusicCoverView(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context,
                          AttributeSet attrs) {
        binding = MusicCoverViewBinding.inflate(LayoutInflater.from(context), this, true);
        // One full turn from 0 to 360 degrees every 5000 ms at constant speed, restarting from 0
        // until it is cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(binding.imgAvatar, "rotation", 0, 360).setDuration(5000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    public void resetCover() {
        binding.imgCover.setImageResource(R.drawable.full_screen_disk);
        // Resource id 0 clears the avatar image.
        binding.imgAvatar.setImageResource(0);
        stopRotation();
    }

    public void showCover(String avatarUrl, boolean play) {
        binding.imgCover.setImageResource(R.drawable.full_screen_disk_on);
        ImageLoadUtils.loadImageDefault(avatarUrl, binding.imgAvatar);
        if (play) {
            // A paused animator continues from its current angle; otherwise start begins a turn
            // from 0 degrees.
            if (rotateAnimator.isPaused()) {
                rotateAnimator.resume();
            } else {
                rotateAnimator.start();
            }
        } else {
            stopRotation();
        }
    }

    public void stopRotation() {
        // cancel stops the endless animation and leaves the avatar at the angle it had reached.
        if (rotateAnimator != null
                && rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite rotation once the view leaves the window, so the animator does not
        // keep running.
        stopRotation();
    }
}
