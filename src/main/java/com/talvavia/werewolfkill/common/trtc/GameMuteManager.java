/*
 * Mutes remote voice streams that stay outside an exempt list for 3000 ms, using static state
 * shared by all callers. setExemptUids replaces the list, stamps the time and unmutes every listed
 * uid. checkMute, called per stream, acts only while that stamp is at most 3000 ms old. A
 * non-exempt stream gets a first-seen time; once 3000 ms have passed since then, it is muted by
 * playback volume, reported through UtilApi and logged. reset clears every list and the stamp.
 */
package com.talvavia.werewolfkill.common.trtc;

import android.text.TextUtils;

import com.welib.alinetlog.AliNetLogUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.common.trtc.detector.UtilApi;
import com.talvavia.werewolfkill.provider.UserInfoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏内检测卡麦的语音流，进行 Mute 操作
 */
public class GameMuteManager {
    /**
     * Time checkMute first saw each non-exempt uid while the list was fresh. It is removed on
     * unmute or whenever a check finds the list stale, which restarts the 3000 ms wait.
     */
    private static final HashMap<String, Long> firstSeenTimes = new HashMap<>();
    private static final List<String> mutedUids = new ArrayList<>();
    private static final List<String> exemptUids = new ArrayList<>();
    /**
     * Zero means the list has not been set since start or reset, which isRecentlyUpdated treats as
     * stale.
     */
    private static long lastUpdateTime = 0;

    public static void reset() {
        mutedUids.clear();
        firstSeenTimes.clear();
        exemptUids.clear();
        lastUpdateTime = 0;
    }

    public static void checkMute(String streamUid, long roomId, int gameState) {
        if (TextUtils.isEmpty(streamUid)) {
            return;
        }
        // The local user's own stream is never muted here.
        if (streamUid.equals(String.valueOf(UserInfoProvider.getInstance().getUid()))) {
            return;
        }
        if (!isRecentlyUpdated()) {
            firstSeenTimes.remove(streamUid);
            return;
        }
        if (exemptUids.contains(streamUid)) {
            unmute(streamUid);
        } else {
            long currentTime = System.currentTimeMillis();
            // Example: a stream first seen at t=10000 does nothing at 12000 and is muted by the
            // check at 13000, where the gap reaches 3000. A stale list in between drops the entry
            // and restarts the count.
            Long firstSeenTime = firstSeenTimes.computeIfAbsent(streamUid, k -> currentTime);
            if (currentTime - firstSeenTime >= 3000) {
                markMicStuck(streamUid, roomId, gameState);
            }
        }
    }

    public static void setExemptUids(List<String> uids) {
        lastUpdateTime = System.currentTimeMillis();
        exemptUids.clear();
        if (uids != null) {
            exemptUids.addAll(uids);
        }
        // Iterates a copy of the list; for each listed uid, the volume is restored if it was muted
        // and its first-seen time is dropped.
        for (String uid : new ArrayList<>(exemptUids)) {
            unmute(uid);
        }
    }

    private static boolean isRecentlyUpdated() {
        long currentTime = System.currentTimeMillis();
        return lastUpdateTime > 0 && currentTime - lastUpdateTime <= 3000;
    }

    /**
     * The isMuted guard keeps repeated checks of a stuck stream from re-sending the volume change,
     * the report and the log.
     */
    private static void markMicStuck(String streamUid, long roomId, int gameState) {
        if (!isMuted(streamUid)) {
            TrtcInstGame.getInstance().setRemoteMuted(String.valueOf(streamUid), true);
            mutedUids.add(streamUid);
            // 告警
            UtilApi.setStreamMute(roomId, streamUid, true);
            LogUtil.upload(AliNetLogUtil.PORT.micCheck, AliNetLogUtil.TYPE.warning,
                    "检测到卡麦" + "," + "uid: " + streamUid + "," + "rid: " + roomId + "," + "gameType: " + gameState);
        }
    }

    private static void unmute(String uid) {
        if (isMuted(uid)) {
            TrtcInstGame.getInstance().setRemoteMuted(String.valueOf(uid), false);
            mutedUids.remove(uid);
        }
        firstSeenTimes.remove(uid);
    }

    public static boolean isMuted(String uid) {
        return mutedUids.contains(uid);
    }
}
