package com.talvavia.werewolfkill.view.chat.audio;

import android.text.TextUtils;

import com.talvavia.lib.libchat.SingleMsg;
import com.talvavia.lib.libchat.ext.ExtAudio;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.common.downloader.FileDownloadListener;
import com.talvavia.werewolfkill.common.downloader.FileDownloaderAsync;
import com.talvavia.werewolfkill.util.FileUtil;
import com.talvavia.werewolfkill.util.GsonUtil;
import com.talvavia.werewolfkill.util.ToastUtil;

import java.io.File;

public class AudioPlaySingleChatViewModel extends AudioPlayViewModel<SingleMsg> {
    private SingleMsg requestedMsg;

    /**
     * Tapping the message that is playing stops it. Otherwise the audio plays from the local file,
     * or is downloaded first if there is none.
     */
    public void playMessageAudio(SingleMsg msg) {
        // This is read before stopAudio() so that a second tap on the same message can be told
        // apart from a tap on another one.
        boolean playing = isPlayingItem(msg);
        requestedMsg = msg;

        //停止当前播放
        stopAudio();

        //再次点击正在播放的消息时只停止播放
        if (playing) {
            setState(msg, 0);
        } else {
            ExtAudio audio = msg.getAudioExt();
            // With no local path and no media URL, nothing is played and the state is reset to 0.
            if (TextUtils.isEmpty(audio.getLocalPath())) {
                if (!TextUtils.isEmpty(msg.getText())) {
                    //状态 1：下载中
                    setState(msg, 1);
                    FileDownloaderAsync downloaderAsync = new FileDownloaderAsync(msg.getText());
                    downloaderAsync.setListener(new FileDownloadListener() {
                        @Override
                        public void onError(Exception e) {
                            // This shows the exception's message and, if no other message was tapped
                            // since, resets the state to 0, so the message can be tapped again.
                            ToastUtil.showToast(e.getMessage());
                            if (requestedMsg == msg) {
                                setState(msg, 0);
                            }
                        }

                        @Override
                        public void onProgress(int percent) {

                        }

                        @Override
                        public void onComplete(String localPath) {
                            // The path is saved into the message's ext JSON, so later taps play
                            // the file without downloading it again.
                            audio.setLocalPath(localPath);
                            msg.setExtJson(GsonUtil.toJson(audio));
                            msg.saveAsync();

                            playDownloaded(msg, localPath);
                        }
                    });

                    // The directory must exist before the download writes into it.
                    FileUtil.createDirectory(WKApplication.getInstance().getFilesDir().getAbsolutePath(), "chat_audio");

                    File destFile = new File(WKApplication.getInstance().getFilesDir(), "chat_audio");
                    downloaderAsync.download(destFile.getAbsolutePath());
                } else {
                    setState(msg, 0);
                }
            } else {
                setState(msg, 0);
                playDownloaded(msg, audio.getLocalPath());
            }
        }
    }
}
