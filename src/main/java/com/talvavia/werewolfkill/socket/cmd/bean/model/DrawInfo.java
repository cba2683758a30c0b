/*
 * Draw-and-guess game state read from the server, plus a countdown tracked on the client.
 * segLeaveTime gives the seconds left when the state arrives. startCountdown turns those seconds,
 * once, into an elapsedRealtime deadline stored in a transient field. getLeftTimeMillis reads that
 * deadline and falls back to the raw seconds until the countdown starts. The turn and playing
 * checks compare curOperator and gamerInfo with the current user's uid, and state 0 means waiting
 * while 3 means drawing.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 你画我猜 游戏状态
 */

public class DrawInfo {

    @SerializedName("state")
    public int state;
    @SerializedName("cur_operator")

    public long curOperator;
    @SerializedName("key_word")

    public String keyWord;
    @SerializedName("prompts")

    public List<String> prompts = new ArrayList<>();
    @SerializedName("gamer_info")

    public Map<Long, Gamer> gamerInfo = new HashMap<>();
    // 秒
    @SerializedName("seg_leave_time")

    public int segLeaveTime;
    @SerializedName("round_score")

    public Map<Long, Integer> roundScore = new HashMap<>();

    // 倒计时结束时刻 (elapsedRealtime)
    private transient long startTimeMillis = 0;

    public static class Gamer {
        // 1: 游戏中
        @SerializedName("state")
        public int state;
        @SerializedName("score")
        public int score;

        public boolean isPlaying() {
            return state == 1;
        }
    }

    /**
     * Before startCountdown has run, it returns segLeaveTime in milliseconds, so 45 seconds gives
     * 45000. After that it returns the time left until the deadline and returns 0 once the
     * deadline has passed.
     */
    public long getLeftTimeMillis() {
        if (startTimeMillis != 0) {
            long leftTimeMillis = startTimeMillis - SystemClock.elapsedRealtime();
            return leftTimeMillis > 0 ? leftTimeMillis : 0;
        }
        return segLeaveTime * 1000L;
    }

    public int countActiveGamers() {
        int activeCount = 0;
        for (Long uid : gamerInfo.keySet()) {
            Gamer gamer = gamerInfo.get(uid);
            // A gamer counts only if its state is 1 and the voice room gives its uid a
            // non-negative seat number.
            long seatNum = VoiceRoomEngine.instance().getSeatByUid(uid);
            if (seatNum >= 0 && gamer.state == 1) {
                activeCount++;
            }
        }
        return activeCount;
    }

    /**
     * 如果倒计时没有开始倒计时，就开始倒计时
     */
    public void startCountdown() {
        // Only the first call sets the deadline, so later calls don't restart the countdown.
        // Because the field is transient, Gson neither reads nor writes it.
        if (startTimeMillis == 0) {
            startTimeMillis = SystemClock.elapsedRealtime() + segLeaveTime * 1000L;
        }
    }

    public boolean isDrawing() {
        return state == 3;
    }

    /**
     * It is true only while drawing and only when the current operator is this user.
     */
    public boolean isMyTurn() {
        return isDrawing() && curOperator == UserInfoProvider.getInstance().getUid();
    }

    public boolean isSelfPlaying() {
        Gamer selfInfo = gamerInfo.get(UserInfoProvider.getInstance().getUid());
        if (selfInfo == null) {
            return false;
        }
        return selfInfo.isPlaying();
    }

    public boolean isWaiting() {
        return state == 0;
    }

    @Override
    public String toString() {
        return "DrawInfo{" +
                "state=" + state +
                ", curOperator=" + curOperator +
                ", keyWord='" + keyWord + '\'' +
                ", prompts=" + prompts +
                ", gamerInfo=" + gamerInfo +
                ", leftTimeInSec=" + segLeaveTime +
                ", score=" + roundScore +
                '}';
    }

}
