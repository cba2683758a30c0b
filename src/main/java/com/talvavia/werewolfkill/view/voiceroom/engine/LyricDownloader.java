/*
 * Fetches and parses lyric files for the voice room's current song and publishes the parsed lines
 * through the engine's lrcList field and lrcLines observable. loadLyric is the entry point: it
 * starts at most one download per lyric URL, tracked in pendingDownloads, or clears the lyrics
 * when the song has no lyric URL. Each download's callbacks check the URL against the engine's
 * current roomSong before touching the lyrics. Both callbacks remove the URL from
 * pendingDownloads, so a later call can try it again.
 */
package com.talvavia.werewolfkill.view.voiceroom.engine;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.common.downloader.FileDownloadListener;
import com.talvavia.werewolfkill.common.downloader.FileDownloaderAsync;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.util.FileUtil;
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcBean;
import com.talvavia.werewolfkill.view.voiceroom.widget.lyric.LrcUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LyricDownloader {

    /**
     * Holds true for each URL whose download is running; entries are removed on completion or
     * error and are never set to false.
     */
    public Map<String, Boolean> pendingDownloads = new HashMap<>();

    private void downloadLyric(String url) {
        FileDownloaderAsync downloader = new FileDownloaderAsync(url);

        downloader.setListener(new FileDownloadListener() {
            @Override
            public void onError(Exception err) {
                // A failed download for the current song clears the previous song's lyrics.
                RoomSong currentSong = VoiceRoomEngine.instance().roomSong.getValue();
                if (currentSong != null && url.equals(currentSong.lyric_url)
                        && CollectionUtil.isNotEmpty(VoiceRoomEngine.instance().lrcLines.getValue())) {
                    // lrcList and lrcLines are both set to the same new empty list so they stay in
                    // step.
                    VoiceRoomEngine.instance().lrcList = new ArrayList<>();
                    VoiceRoomEngine.instance().lrcLines.setValue(VoiceRoomEngine.instance().lrcList);
                }
                pendingDownloads.remove(url);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(String cachePath) {
                String text = FileUtil.readText(cachePath);
                List<LrcBean> lrcList = LrcUtil.parseLrc(text);

                RoomSong currentSong = VoiceRoomEngine.instance().roomSong.getValue();

                // Only apply the lyrics if the song is still the current one
                if (currentSong != null && url.equals(currentSong.lyric_url)) {
                    VoiceRoomEngine.instance().lrcList = lrcList;
                    VoiceRoomEngine.instance().lrcLines.setValue(lrcList);
                }

                pendingDownloads.remove(url);
            }
        });

        downloader.download("lyric_file");
    }

    public void loadLyric(RoomSong roomSong) {
        if (roomSong != null && !StringUtil.isEmpty(roomSong.lyric_url)) {
            // With the speaker off no lyrics are fetched, and the existing ones are left as they
            // are.
            if (!VoiceRoomEngine.instance().speakerEnabled.getValue()) {
                return;
            }

            // The null check avoids unboxing a missing entry, so a URL already in flight is not
            // downloaded twice.
            if (pendingDownloads.get(roomSong.lyric_url) != null && pendingDownloads.get(roomSong.lyric_url)) {
                return;
            }

            pendingDownloads.put(roomSong.lyric_url, true);

            downloadLyric(roomSong.lyric_url);
        } else {
            // A null song, or one without a lyric URL, clears the lyrics, but only when there are
            // lines to clear, so nothing is published when the list is already empty.
            if (CollectionUtil.isNotEmpty(VoiceRoomEngine.instance().lrcLines.getValue())) {
                VoiceRoomEngine.instance().lrcList = new ArrayList<>();
                VoiceRoomEngine.instance().lrcLines.setValue(VoiceRoomEngine.instance().lrcList);
            }
        }
    }

}
