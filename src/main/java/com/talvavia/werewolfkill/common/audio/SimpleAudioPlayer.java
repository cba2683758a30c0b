/*
 * Plays one audio source at a time, creating a fresh MediaPlayer on each play call and starting it
 * as soon as asynchronous preparation finishes. An optional AudioStateListener is told about
 * completion and errors, both from the player's own callbacks and from failures while setting the
 * source.
 */
package com.talvavia.werewolfkill.common.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.network.utils.LogUtil;

/**
 * 简易的音乐播放器
 */

public class SimpleAudioPlayer {
    private MediaPlayer mediaPlayer;

    private String sourcePath;

    private AudioStateListener stateListener;

    private long preparedTime;
    private long prepareStartTime;

    // 播放音乐
    public void play(String sourcePath) {

        // The path is stored before the empty check, so callback logs keep naming the last path;
        // an empty path returns without stopping the player already playing.
        this.sourcePath = sourcePath;

        if (StringUtil.isEmpty(sourcePath)) {
            return;
        }

        // Each call discards the previous player, so at most one source plays from this object.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        initPlayer();

        try {
            mediaPlayer.setDataSource(sourcePath);
            prepareStartTime = System.currentTimeMillis();
            LogUtil.e("SimpleAudioPlayer", sourcePath + "===prepareAsync====");
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            LogUtil.e("SimpleAudioPlayer", e);
            if (stateListener != null) {
                stateListener.onError2();
            }
        }
    }

    // 初始化 音乐播放器
    private void initPlayer() {
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setVolume(1.0f, 1.0f);

        mediaPlayer.setLooping(false);

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        //播放完毕监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.e("SimpleAudioPlayer",sourcePath+"===onCompletion====");
                if(stateListener!=null){
                    stateListener.onCompletion2();
                }

            }
        });

        //播放发送错误监听
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e("SimpleAudioPlayer",sourcePath+"===onError====");
                if(stateListener!=null){
                    stateListener.onError2();
                }
                // Returning false makes MediaPlayer also call the completion listener, so a
                // listener may receive onError2 followed by onCompletion2.
                return false;
            }
        });

        //准备好监听
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Logs the preparation time; for example, a start at 1000 and prepared at 1250
                // gives 250ms.
                preparedTime = System.currentTimeMillis();
                LogUtil.e("SimpleAudioPlayer",sourcePath+"===onPrepared======耗时 "+(preparedTime-prepareStartTime)+"ms");
                mp.start();
            }
        });
    }

    // 设置 音乐播放器的状态 监听
    public void setStateListener(AudioStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface  AudioStateListener {
        void onError2();
        void onCompletion2();
    }
}
