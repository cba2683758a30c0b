/*
 * Plays the audio of a chat message, downloading it first when the message has no local file yet.
 * playChatMsg acts as a toggle: a second tap on the message that is playing stops it. Otherwise it
 * stops any current playback and either plays the saved file, or downloads from the URL held in
 * the message text, stores the path in the audio extension, saves the message and then plays it.
 * All state goes through the inherited playStat LiveData, so views can observe STOP, PREPARING and
 * PLAYING.
 */
package com.talvavia.werewolfkill.view.chat.audio;

import android.text.TextUtils;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.libchat.IChatMsg;
import com.talvavia.lib.libchat.ext.ExtAudio;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.downloader.FileDownloadListener;
import com.talvavia.werewolfkill.common.downloader.FileDownloaderAsync;
import com.talvavia.werewolfkill.util.FileUtil;

import java.io.File;

public class AudioPlayChatMsgViewModel extends AudioPlayViewModel<IChatMsg> {
    public void playChatMsg(IChatMsg msg) {
        // Checked before stopAudio because stopping does not touch playStat, so the state still
        // shows whether this message was the one playing.
        boolean samePlayed = isPlayingItem(msg);
        stopAudio();
        if (samePlayed) {
            setState(msg, AudioPlayStat.STAT_STOP);
            return;
        }
        ExtAudio extAudio = msg.getAudioExt();
        if (TextUtils.isEmpty(extAudio.getLocalPath())) {
            String url = msg.getText();
            if (!TextUtils.isEmpty(url)) {
                // PREPARING makes this message the current target. playDownloaded later plays only
                // if the target is still this message, so tapping another message during the
                // download drops playback of this one.
                setState(msg, AudioPlayStat.STAT_PREPARING);
                FileDownloaderAsync downloaderAsync = new FileDownloaderAsync(url);
                downloaderAsync.setListener(new FileDownloadListener() {
                    @Override
                    public void onProgress(int percent) {

                    }

                    @Override
                    public void onComplete(String filePath) {
                        extAudio.setLocalPath(filePath);
                        // Persisting the local path sends the next tap down the local-file branch,
                        // which skips the download.
                        msg.setExtJson(GsonUtil.toJson(extAudio));
                        msg.saveAsync();
                        playDownloaded(msg, filePath);
                    }

                    @Override
                    public void onError(Exception exception) {
                        ToastUtil.show2(exception.getMessage());
                        AudioPlayStat<IChatMsg> current = playStat.getValue();
                        // Resets state only while this message is still the current target, so a
                        // late error does not overwrite another message's state.
                        if (current != null && current.target == msg) {
                            setState(msg, AudioPlayStat.STAT_STOP);
                        }
                    }
                });
                FileUtil.makeDirs(WKApplication.getInstance().getFilesDir().getAbsolutePath(), "chat_audio");
                downloaderAsync.download(new File(WKApplication.getInstance().getFilesDir(), "chat_audio").getAbsolutePath());
            } else {
                setState(msg, AudioPlayStat.STAT_STOP);
            }
        } else {
            // The target must be set first because playDownloaded refuses to play unless this
            // message is current. startPlay then moves it to PLAYING; if the file is gone, it
            // stays STOP.
            setState(msg, AudioPlayStat.STAT_STOP);
            playDownloaded(msg, extAudio.getLocalPath());
        }
    }

    /**
     * Keeps the last target but forces STOP. playStat starts non-null, and every setter shown here
     * stores a non-null stat, so old can be read directly.
     */
    public void resetPlayState() {
        stopAudio();
        AudioPlayStat<IChatMsg> old = playStat.getValue();
        playStat.setValue(new AudioPlayStat<>(old.target, AudioPlayStat.STAT_STOP));
    }
}
