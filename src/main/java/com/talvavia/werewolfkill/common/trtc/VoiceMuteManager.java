/*
 * Detects remote users whose mic stays flagged for a sustained time and mutes them, using
 * process-wide static state. checkMicStatus is called per suspect user. It runs only within 3 s
 * after the last setExemptUsers call, skips the local user and exempt users, and mutes a user once
 * 3 s have passed since that user was first seen. Muting goes through TrtcInstVoice, is reported
 * via UtilApi and is logged. Exempting a user unmutes it and resets its timer.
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

public class VoiceMuteManager {

    /**
     * 不检测用户列表的更新时间
     */
    private static long lastUpdateTime = 0;

    // 可疑用户首次出现的时间(key: userId)：持续达到要求时长则静音
    private static final HashMap<String, Long> firstSeenTimes = new HashMap<>();
    // 被禁音的用户( userId)
    private static final List<String> mutedUsers = new ArrayList<>();
    // 不检测的用户( userId)
    private static final List<String> exemptUsers = new ArrayList<>();

    // 连续检测时间要求（毫秒）
    private static final long REQUIRED_DURATION_MS = 3 * 1000;

    /**
     * 静音可疑卡麦用户
     */
    private static void muteSuspectedMic(String userID, long roomid, int game_type) {
        // The isMuted guard makes sure each user is muted, reported and logged once, even though
        // checkMicStatus keeps calling this after the threshold.
        if (!isMuted(userID)) {
            // 静音
            TrtcInstVoice.getInstance().muteUserAudio(String.valueOf(userID), true);
            // 添加到静音列表
            mutedUsers.add(userID);
            // 上报
            UtilApi.setStreamMute(roomid, String.valueOf(userID), true);

            LogUtil.upload(AliNetLogUtil.PORT.micCheck, AliNetLogUtil.TYPE.warning, "检测到卡麦,uid: " + userID + ",rid: " + roomid + ",gameType: " + game_type);
        }
    }

    /**
     * 解除禁音
     */
    private static void unmuteUser(String userId) {
        // 解禁
        if (isMuted(userId)) {
            TrtcInstVoice.getInstance().muteUserAudio(String.valueOf(userId), false);
            mutedUsers.remove(userId);
        }
        // The first-seen time is cleared even when the user was not muted, so the 3 s count
        // restarts from the next check.
        firstSeenTimes.remove(userId);
    }

    /**
     * 检测用户是否卡麦，持续达到要求时长则禁音
     */
    public static void checkMicStatus(String userId, long roomid, int game_type) {
        // Empty ids and the local user's own id are never checked or muted.
        if (!TextUtils.isEmpty(userId) && !userId.equals(String.valueOf(UserInfoProvider.getInstance().getUid()))) {
            long currentTime = System.currentTimeMillis();

            // Outside the 3 s window after the last exempt-list update no check runs and the
            // user's timer is dropped, so the list must be refreshed at least every 3 s for any
            // muting to happen.
            if (isWithinGracePeriod()) {
                if (exemptUsers.contains(userId)) {
                    unmuteUser(userId);
                    // 此用户不做禁麦检测
                    return;
                }
            } else {
                // 不在检测时间内，则清空可疑用户
                firstSeenTimes.remove(userId);
                // 此用户不做禁麦检测
                return;
            }

            // 更新首次出现的时间
            Long firstSeenTime = firstSeenTimes.get(userId);
            // The first sighting only starts the timer: first seen at 1000 ms, a check at 3999 ms
            // gives 2999 and does nothing, while one at 4000 ms gives 3000 and mutes.
            if (null == firstSeenTime) {
                firstSeenTimes.put(userId, currentTime);
                firstSeenTime = currentTime;
            }

            // 检查连续检测时间是否达到要求
            long consecutiveDuration = currentTime - firstSeenTime;
            if (consecutiveDuration >= REQUIRED_DURATION_MS) {
                // 静音可疑卡麦用户
                muteSuspectedMic(userId, roomid, game_type);
            }
        }
    }

    /**
     * 设置不参与检测的用户，并解除其禁音
     */
    public static void setExemptUsers(List<String> userIds) {
        // 更新数据更新时间
        lastUpdateTime = System.currentTimeMillis();
        // 存放不参与检测用户
        exemptUsers.clear();
        // A null list leaves nobody exempt but still opens a new 3 s window.
        if (null != userIds) {
            exemptUsers.addAll(userIds);
        }

        //更新之后如果有禁音的的则解禁
        for (String userId : exemptUsers) {
            unmuteUser(userId);
        }
    }

    private static boolean isWithinGracePeriod() {
        // 如果lastUpdateTime未更新过，则直接返回false
        if (lastUpdateTime <= 0) {
            return false;
        }
        // Example: an update at 10000 ms and a check at 13000 ms give 3000, which passes; a check
        // at 13001 ms fails.
        long currentTime = System.currentTimeMillis();
        long timeSinceLastUpdate = currentTime - lastUpdateTime;
        // 距上次更新是否在3秒内
        return timeSinceLastUpdate <= REQUIRED_DURATION_MS;
    }

    /**
     * 是否禁音
     */
    public static boolean isMuted(String userID) {
        return mutedUsers.contains(userID);
    }
}
