/*
 * Plays one audio URL at a time with an Android MediaPlayer: play releases any current player and
 * prepares a new one asynchronously, starting it once it is prepared, while stop releases it. The
 * mediaPlayer field names the only player allowed to start; it is cleared on stop and when
 * playback completes.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine;

import android.media.MediaPlayer;

import com.talvavia.network.utils.LogUtil;

public class VoiceMusicPlayer {

    private MediaPlayer mediaPlayer;


    /**
     * A prepare callback from a player that play or stop has since replaced is ignored.
     */
    private void startIfCurrent(MediaPlayer mp) {
        if (mediaPlayer == mp) {
            mp.start();
        }
    }

    private void playUrl(String url) {
        // Any failure during setup is logged rather than thrown to the caller.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer(mediaPlayer);
                    mediaPlayer = null;
                }
            });

            mediaPlayer.setOnPreparedListener(this::startIfCurrent);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.d("voice_music play error: {}, {}", url, e);
        }
    }

    private void releasePlayer(MediaPlayer mp) {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
            }
        } catch (Exception e) {
            LogUtil.d("voice_music stop error: {}", e);
        }
    }


    public void play(String url) {
        stop();
        playUrl(url);
    }

    public void stop() {
        if (mediaPlayer != null) {
            releasePlayer(mediaPlayer);
            mediaPlayer = null;
        }
    }

}
