/*
 * Base for seat detectors: it tracks the current room and user, the available stream ids and the
 * uids allowed to speak. onEnterRoom must come first, because it sets the room id that
 * onCanSpeakUidChanged compares against, clears the speaker list and turns on logging. A
 * speaker-list update for the current room replaces the list and calls the subclass's
 * refreshSeats, and canSpeak answers per uid from that list.
 */
package com.talvavia.werewolfkill.common.trtc.detector;

import com.talvavia.network.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class VoiceRoomSeatDetector implements IVoiceRoomSeatDetector {

    private final String logTag = getClass().getSimpleName();
    private boolean logEnabled = false;

    protected long roomId;
    protected long userId;

    /**
     * An empty list means no restriction; see canSpeak.
     */
    protected List<String> canSpeakUids = new ArrayList<>();

    @Override
    public void onAvailableStreamChanged(boolean addOrRemove, String streamId) {
        logCallWithArgs("onAvailableStreamChanged", "", "addOrRemove=" + addOrRemove, "streamId=" + streamId);
        if (addOrRemove) {
            // Duplicates are skipped, so streamIds keeps each id once, in insertion order.
            if (!streamIds.contains(streamId)) {
                streamIds.add(streamId);
            }
        } else {
            streamIds.remove(streamId);
        }
    }

    // 当前可用的streamId列表
    protected List<String> streamIds = new ArrayList<>();

    @Override
    public void onEnterRoom(long roomId, long userId) {
        // isDebug returns true, so logging is off only until the first onEnterRoom.
        logEnabled = isDebug();
        this.roomId = roomId;
        this.userId = userId;
        canSpeakUids.clear();
        logCallWithArgs("onEnterRoom", "", "rid=" + roomId, "userId=" + userId);
    }


    protected OnSeatDetectorListener listener;

    @Override
    public void setOnSeatDetectorListener(OnSeatDetectorListener listener) {
        this.listener = listener;
        logCall("setOnSeatDetectorListener", "");
    }


    @Override
    public void onCanSpeakUidChanged(long rid, List<String> list) {

        logCallWithArgs("onCanSpeakUidChanged", "", "rid=" + rid, "uidList=" + list);
        // Updates for any other room are ignored, including those that arrive before onEnterRoom
        // sets roomId.
        if (roomId != rid) {
            return;
        }
        canSpeakUids.clear();
        canSpeakUids.addAll(list);
        refreshSeats();
    }


    public abstract void refreshSeats();


    public boolean canSpeak(String uid) {
        // An empty list allows everyone, and the local user is always allowed. For example, with
        // list ["7"] and userId 5, uids "5" and "7" pass and "8" does not.
        if (canSpeakUids.isEmpty()) {
            return true;
        }
        if (uid.equals(userId + "")) {
            return true;
        }
        return canSpeakUids.contains(uid);
    }


    protected void logCall(String method, Object arg) {
        if (!logEnabled) {
            return;
        }
        LogUtil.d(logTag, method, arg);
    }

    protected void logCallWithArgs(String method, Object arg, Object... args) {
        if (!logEnabled) {
            return;
        }
        LogUtil.d(logTag, method, arg, args);

    }

    private boolean isDebug() {
        return true;
    }
}
