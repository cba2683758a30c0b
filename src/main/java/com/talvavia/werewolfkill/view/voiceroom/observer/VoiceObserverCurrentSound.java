/*
 * Plays the sound of a chosen face. On the host's device it also animates the matching face button
 * while the sound plays. Non-host devices play only the sound. A single SimpleAudioPlayer is
 * created lazily and reused for every face.
 */
package com.talvavia.werewolfkill.view.voiceroom.observer;

import com.talvavia.werewolfkill.common.audio.SimpleAudioPlayer;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceFace;
import com.talvavia.werewolfkill.view.voiceroom.observer.base.ob1.BaseObserver1;
import com.talvavia.werewolfkill.view.voiceroom.widget.FaceView;

public class VoiceObserverCurrentSound extends BaseObserver1<Integer>{
    public VoiceRoomActivity activity;

    public VoiceObserverCurrentSound(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Integer faceId) {
        if (faceId == null) return;
        // The host scans the face buttons for the one whose VoiceFace id matches. If none matches,
        // no sound plays for the host.
        if (VoiceRoomEngine.instance().isHost()) {
            int childCount = activity.binding.layoutVoiceFace.layoutFace.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // The cast assumes every child of layoutFace is a FaceView.
                final FaceView faceView = (FaceView) activity.binding.layoutVoiceFace.layoutFace.getChildAt(i);
                if (faceView.getVoiceFace().id == faceId) {
                    faceView.startPlaying();
                    // The listener clears the engine's pendingSeat and stops the face animation
                    // whether playback completes or fails, so neither one is left active after an
                    // error.
                    playFaceSound(faceId, new SimpleAudioPlayer.AudioStateListener() {
                        @Override
                        public void onCompletion2() {
                            VoiceRoomEngine.instance().pendingSeat.clear();
                            faceView.stopPlaying();
                        }

                        @Override
                        public void onError2() {
                            VoiceRoomEngine.instance().pendingSeat.clear();
                            faceView.stopPlaying();
                        }
                    });
                    // The scan stops at the first match, so only one face view animates.
                    return;
                }
            }
        } else {
            // Without a listener, playFaceSound keeps any listener that an earlier host call
            // attached to the shared player.
            playFaceSound(faceId, null);
        }
    }

    //播放音乐的音频播放器
    private SimpleAudioPlayer player;
    /**
     * 播放表情音效
     */
    private void playFaceSound(Integer faceId, SimpleAudioPlayer.AudioStateListener stateListener) {
        // An id that VoiceFace.fromId does not recognise returns null, and nothing is played.
        VoiceFace face = VoiceFace.fromId(faceId);
        if (face != null) {
            if (player == null) {
                player = new SimpleAudioPlayer();
            }
            if (stateListener != null) {
                player.setStateListener(stateListener);
            }
            player.play(face.soundUrl);
        }
    }



}
