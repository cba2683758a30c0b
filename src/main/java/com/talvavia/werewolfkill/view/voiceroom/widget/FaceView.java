/*
 * Shows one voice-room face as an image with a label, and swaps the image for a frame animation
 * while the face plays. showVoiceFace fills the image and text and keeps the entry for
 * getVoiceFace. startPlaying and stopPlaying switch which of the two views is visible and keep the
 * playing flag in step.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.FaceViewBinding;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceFace;

public class FaceView extends LinearLayout {
    private VoiceFace voiceFace;
    private boolean playing;
    private FaceViewBinding binding;

    public FaceView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = FaceViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void showVoiceFace(VoiceFace voiceFace) {
        this.voiceFace = voiceFace;
        ImageLoadUtils.loadImage(voiceFace.imageUrl, binding.faceImg);
        binding.faceTxt.setText(voiceFace.label);
    }

    public void startPlaying() {
        playing = true;
        binding.facePlaying.setVisibility(View.VISIBLE);
        binding.faceImg.setVisibility(View.GONE);
        // The drawable set on facePlaying must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) binding.facePlaying.getDrawable();
        drawable.start();
    }

    public void stopPlaying() {
        playing = false;
        binding.facePlaying.setVisibility(View.GONE);
        binding.faceImg.setVisibility(View.VISIBLE);
    }

    public VoiceFace getVoiceFace() {
        return voiceFace;
    }

    /**
     * Sets only the flag that isPlaying reads; visibility and the animation are left as they are.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
