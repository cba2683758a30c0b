/*
 * Base view model that owns a single MediaPlayer and publishes, through LiveData, which target is
 * playing and in what state. Subclasses set the target with setState and then call playDownloaded,
 * which plays only if the file exists and the target is still current. Completion or a setup
 * failure sets STOP. Each start releases the previous player, and onCleared releases it when the
 * view model goes away.
 */
package com.talvavia.werewolfkill.view.chat.audio;

import android.media.MediaPlayer;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.io.File;

/**
 * 播放音频 view model
 */
public abstract class AudioPlayViewModel<T> extends ViewModel {
    /**
     * One stat covers all targets: each setState replaces the previous target's state, so a view
     * compares target to tell whether its item is the one described.
     */
    protected final MutableLiveData<AudioPlayStat<T>> playStat = new MutableLiveData<>(new AudioPlayStat<>(null, AudioPlayStat.STAT_STOP));

    private MediaPlayer mediaPlayer;

    private void onPlayCompleted(T target, MediaPlayer mp) {
        setState(target, AudioPlayStat.STAT_STOP);
    }

    void playDownloaded(T target, String localPath) {
        File file = new File(localPath);
        // 文件不存在
        if (!file.exists()) return;
        // 正在播放其他消息
        AudioPlayStat<T> oldStat = playStat.getValue();
        // Reference check: if another target was set meanwhile, for example by a tap on a
        // different message during a download, the finished file is not played.
        if (oldStat == null || oldStat.target != target) return;
        // 开启播放
        startPlay(target, file);
    }

    private void startPlay(T target, File file) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // State becomes PLAYING before preparation finishes, so the UI shows playing while the
            // player is still preparing.
            setState(target, AudioPlayStat.STAT_PLAYING);
            mediaPlayer.setOnCompletionListener(mp -> onPlayCompleted(target, mp));
            // prepareAsync returns at once; playback actually begins in the prepared listener set
            // above.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource can throw IOException and the player calls IllegalStateException;
            // either way the target falls back to STOP.
            setState(target, AudioPlayStat.STAT_STOP);
            e.printStackTrace();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // Exceptions from stop or release are ignored. The field is cleared either way, so
                // the next start creates a fresh player.
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception ignore){
            }
            mediaPlayer = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        releasePlayer();
    }

    /**
     * Reports the stored state only when target is the current target by reference; any other or
     * null target reads as STOP.
     */
    public int getStateOf(T target) {
        if (target == null) return AudioPlayStat.STAT_STOP;
        AudioPlayStat<T> last = playStat.getValue();
        if (last == null) return AudioPlayStat.STAT_STOP;
        if (target != last.target) return AudioPlayStat.STAT_STOP;
        return last.state;
    }

    protected boolean isPlayingItem(T target) {
        if (target == null) return false;
        AudioPlayStat<T> stat = playStat.getValue();
        if (stat == null) return false;
        // True only while this target is PLAYING. PREPARING does not count, so a second tap during
        // a download restarts the download rather than stopping it.
        return stat.state == AudioPlayStat.STAT_PLAYING && stat.target.equals(target);
    }

    public void observe(LifecycleOwner owner, Observer<AudioPlayStat<T>> observer) {
        playStat.observe(owner, observer);
    }

    public void removeObserver(Observer<AudioPlayStat<T>> observer) {
        playStat.removeObserver(observer);
    }

    /**
     * Replaces the whole stat. LiveData.setValue must run on the main thread.
     */
    void setState(T target, int state) {
        playStat.setValue(new AudioPlayStat<>(target, state));
    }

    /**
     * Releases the player without changing playStat; callers set the state themselves.
     */
    void stopAudio() {
        releasePlayer();
    }
}
