/*
 * Fades the panel bound as layoutVoiceFace in or out over 200 ms when the observed flag changes,
 * and only for the host. Showing makes the panel visible at zero alpha as the fade starts and
 * hides the jump-to-newest chat button. Hiding sets the panel to GONE only when the fade ends.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;

/**
 * 音效面板展示
 */
public class VoiceObserverSoundSwitch extends BaseObserver1<Boolean> {
    public VoiceRoomActivity activity;

    public VoiceObserverSoundSwitch(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Boolean isVisible) {
        // Non-hosts return before any animation, so the panel never changes for them.
        if (!VoiceRoomEngine.instance().isHost()) {
            return;
        }

        // A null flag is treated as hidden.
        if (isVisible != null && isVisible) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.binding.layoutVoiceFace.getRoot(), "alpha", 0f, 1f);
            alpha.setDuration(200);
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Visibility is set as the animation starts, and alpha is forced to 0 so the
                    // first frame does not appear at full opacity.
                    activity.binding.layoutVoiceFace.getRoot().setVisibility(View.VISIBLE);
                    activity.binding.layoutVoiceFace.getRoot().setAlpha(0);
                }
            });
            alpha.start();
            //隐藏聊天快速滚到底部按钮
            activity.binding.layoutGoToNewest.getRoot().setVisibility(View.GONE);
        } else {
            // Always fades from full alpha, whatever the panel's current alpha is.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.binding.layoutVoiceFace.getRoot(), "alpha", 1f, 0f);
            alpha.setDuration(200);
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // GONE is applied only after the fade, so the panel stays laid out while it
                    // fades.
                    activity.binding.layoutVoiceFace.getRoot().setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            alpha.start();
        }
    }
}
