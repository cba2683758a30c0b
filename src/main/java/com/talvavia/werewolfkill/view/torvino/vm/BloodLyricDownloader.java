/*
 * Downloads lyric files for room songs and loads the parsed lines into MusicHelper's lyric list,
 * then notifies its lyric live data. updateLyric records the current song's lyric URL and does one
 * of three things: it clears the lyrics when there is no URL, returns early when music is off or
 * that URL is already downloading, or otherwise starts an async download. The download callbacks
 * apply results only if their URL still equals currentLyricUrl when they fire. This stops a slow
 * download for an earlier song from overwriting the lyrics of a later one. downloadingUrls is
 * shared between updateLyric and the callbacks.
 */
package com.talvavia.werewolfkill.view.torvino.vm;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.common.downloader.FileDownloadListener;
import com.talvavia.werewolfkill.common.downloader.FileDownloaderAsync;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.util.FileUtil;
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcBean;
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血色高塔歌词下载器
 */
public class BloodLyricDownloader {

    /**
     * Holds the URLs whose download is in flight. updateLyric adds an entry before it starts a
     * download, and onComplete or onError removes it, so the same URL can be fetched again after
     * it finishes or fails.
     */
    public Map<String, Boolean> downloadingUrls = new HashMap<>();

    private MusicHelper musicHelper;

    // Lyric URL of the song most recently passed to updateLyric, or null when there is none.
    private String currentLyricUrl;

    public BloodLyricDownloader(MusicHelper musicHelper) {
        this.musicHelper = musicHelper;
    }

    /**
     * Each call creates its own downloader. The callbacks compare url with currentLyricUrl at the
     * time they run, not at the time the download started.
     */
    private void startDownload(final String url) {
        FileDownloaderAsync downloader = new FileDownloaderAsync(url);
        downloader.setListener(new FileDownloadListener() {

            @Override
            public void onComplete(String filePath) {
                String txt = FileUtil.readText(filePath);
                List<LrcBean> list = LrcUtil.parseLrc(txt);
                // If updateLyric has moved to another song meanwhile, the parsed list is
                // discarded, but the in-flight entry is still removed below.
                if (url.equals(currentLyricUrl)) {
                    // The shared list is cleared and refilled in place, and observers are notified
                    // once after both steps, so they never see it half-filled.
                    musicHelper.getLrcList().clear();
                    musicHelper.getLrcList().addAll(list);
                    musicHelper.getLrcLiveData().notifyObservers();
                }
                downloadingUrls.remove(url);
            }

            @Override
            public void onError(Exception e) {
                // On failure only the current song's lyrics are cleared, and only when some are
                // showing, which avoids a needless notification.
                if (url.equals(currentLyricUrl) && CollectionUtil.isNotEmpty(musicHelper.getLrcList())) {
                    musicHelper.getLrcList().clear();
                    musicHelper.getLrcLiveData().notifyObservers();
                }
                downloadingUrls.remove(url);
            }

            @Override
            public void onProgress(int percent) {
            }
        });
        downloader.download("lyric_file");
    }

    // 更新歌词信息
    public void updateLyric(RoomSong song) {
        currentLyricUrl = song == null ? null : song.lyric_url;
        // A null song or an empty lyric URL clears the lyrics. The clear and the notifyObservers()
        // call are skipped when the list is already empty.
        if (song == null || StringUtil.isEmpty(song.lyric_url)) {
            if (CollectionUtil.isNotEmpty(musicHelper.getLrcList())) {
                musicHelper.getLrcList().clear();
                musicHelper.getLrcLiveData().notifyObservers();
            }
            return;
        }

        // With music off, nothing is downloaded and the shown lyrics stay as they are, but
        // currentLyricUrl has already changed above.
        if (!musicHelper.getMusicEnabled().getValue()) {
            return;
        }

        // 正在下载同一个歌词，直接跳过
        if (downloadingUrls.get(song.lyric_url) != null && downloadingUrls.get(song.lyric_url)) {
            return;
        }

        // The URL is marked before the download starts, so a repeated call for the same URL
        // returns early at the check above until a callback removes the entry.
        downloadingUrls.put(song.lyric_url, true);
        startDownload(song.lyric_url);
    }
}
