/*
 * A thin wrapper over MobclickAgent: init stores the application context, and every reporting
 * method returns silently until then. The tracking helpers build string maps of named parameters
 * and send each as one event. Room duration is timed per room id: startDurationTimer records the
 * start, trackRoomDuration reports it and ends it, and the function and custom-mode trackers
 * report the elapsed time while the timer keeps running.
 */
package com.talvavia.werewolfkill.common.stat;

import android.app.Application;
import android.content.Context;

import com.talvavia.werewolfkill.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据统计（友盟）。init 之前的调用都不上报。
 */
public class StatInst {

    /**
     * A null value doubles as the not-initialized flag checked by isInited.
     */
    private static Context context;

    /**
     * 房间 id -> 进房时间（ms）
     */
    private static final Map<Long, Long> durationStartTimes = new HashMap<>();

    public static void init(Application application) {
        // The application context is kept so the static field never holds an Activity.
        context = application.getApplicationContext();
    }

    private static boolean isInited() {
        return context != null;
    }

    // ==================== 用户 ====================

    public static void setUserId(String userId) {
        if (!isInited()) {
            return;
        }
        MobclickAgent.onProfileSignIn(userId);
    }

    public static void setUserInfo(UserInfo userInfo) {
        // A null user is ignored instead of signing in with a "null" id.
        if (userInfo != null) {
            setUserId(String.valueOf(userInfo.uid));
        }
    }

    public static void login(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    public static void logout() {
        if (!isInited()) {
            return;
        }
        MobclickAgent.onProfileSignOff();
    }

    // ==================== 事件 ====================

    public static void onEvent(String eventId) {
        if (!isInited()) {
            return;
        }
        MobclickAgent.onEvent(context, eventId);
    }

    public static void track(String eventName, Map<String, String> params) {
        if (!isInited()) {
            return;
        }
        // String-valued parameters; trackEvent is the variant that sends Object values through
        // onEventObject.
        MobclickAgent.onEvent(context, eventName, params);
    }

    public static void trackEvent(String eventName, Map<String, Object> params) {
        if (!isInited()) {
            return;
        }
        MobclickAgent.onEventObject(context, eventName, params);
    }

    /**
     * 按钮点击：页面 + 按钮
     */
    public static void trackButtonClick(String page, String button) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("button", button);
        // Reported as event "buttonClick" with "page" and "button" keys; clickEvent is an alias of
        // this method.
        track("buttonClick", params);
    }

    public static void clickEvent(String page, String button) {
        trackButtonClick(page, button);
    }

    public static void trackAddFriend(String source, long uid, int sourceType) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        // Numbers are sent as decimal strings, because track accepts only String values.
        params.put("uid", String.valueOf(uid));
        params.put("sourceType", String.valueOf(sourceType));
        track("addFriend", params);
    }

    public static void trackHomeRecommend(String position, String category, String roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("category", category);
        params.put("roomId", roomId);
        track("homeRecommend", params);
    }

    public static void trackEnterRoom(long roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        track("enterRoom", params);
    }

    // ==================== 时长 ====================

    /**
     * 进房时开始计时
     */
    public static void startDurationTimer(long roomId) {
        long now = System.currentTimeMillis();
        // StatHelper.startTime holds only the latest room's start, while the map keeps one start
        // per room.
        StatHelper.startTime = now;
        // A second start for the same room overwrites the earlier time.
        durationStartTimes.put(roomId, now);
    }

    /**
     * 从 startDurationTimer 到现在的秒数，没有开始计时时为 0
     */
    private static long takeDurationSeconds(long roomId) {
        // Peeks first, then removes, so a room's duration is reported once and a second call gives
        // 0.
        long seconds = peekDurationSeconds(roomId);
        durationStartTimes.remove(roomId);
        return seconds;
    }

    /**
     * 同 takeDurationSeconds，但不结束计时（仍在房间内）
     */
    private static long peekDurationSeconds(long roomId) {
        Long start = durationStartTimes.get(roomId);
        // Integer division truncates: 1999 ms reports 1 second, and a room that was never started
        // reports 0.
        return start == null ? 0 : (System.currentTimeMillis() - start) / 1000;
    }

    public static void trackRoomDuration(long roomId, String name, int roomType, int charteredRoomType) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("name", name);
        params.put("roomType", String.valueOf(roomType));
        params.put("charteredRoomType", String.valueOf(charteredRoomType));
        // takeDurationSeconds is private and called only here, so this is the one call that ends a
        // room's timer.
        params.put("duration", String.valueOf(takeDurationSeconds(roomId)));
        track("roomDuration", params);
    }

    public static void trackFuncDuration(long roomId, String name, String statType, String statValue) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("name", name);
        params.put("type", statType);
        params.put("value", statValue);
        // Peeking leaves the timer running, so later reports still count from room entry.
        params.put("duration", String.valueOf(peekDurationSeconds(roomId)));
        track("funcDuration", params);
    }

    public static void trackCustomMode(long roomId, String suspendState, String typeName, int charteredRoomType) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        // suspendState is sent under the "name" key used by the other duration events.
        params.put("name", suspendState);
        params.put("type", typeName);
        params.put("charteredRoomType", String.valueOf(charteredRoomType));
        params.put("duration", String.valueOf(peekDurationSeconds(roomId)));
        track("customModeDuration", params);
    }
}
