/*
 * Stand-in for TRTCCloud of Tencent TRTC (com.tencent.liteav:LiteAVSDK_TRTC), the voice-chat engine.
 * The served engine runs on native libraries built for Android devices only, which no JVM host can
 * load. This replacement captures, plays and sends no audio and reaches no server: room entry and
 * exit and the start of a background track succeed locally and are reported on the main thread as
 * the engine does (onEnterRoom with the elapsed ms, onExitRoom(0), onBGMStart(0)); no remote user,
 * volume, BGM progress or BGM end is ever reported. Only the members that the app calls.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class TRTCCloud {

    private static TRTCCloud sharedInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private boolean inRoom;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    /** The engine writes no log files here. */
    public static void setLogDirPath(String path) {
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Enters the room locally; the listener gets onEnterRoom with the time taken (at least 1 ms). */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        inRoom = true;
        final long start = SystemClock.elapsedRealtime();
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            }
        });
    }

    /** Leaves the room entered last; the listener gets onExitRoom(0). */
    public void exitRoom() {
        if (!inRoom) {
            return;
        }
        inRoom = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void setRemoteAudioVolume(String userId, int volume) {
    }

    public void setAudioCaptureVolume(int volume) {
    }

    public void setAudioPlayoutVolume(int volume) {
    }

    public void setSystemVolumeType(int type) {
    }

    public void setAudioQuality(int quality) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setReverbType(int reverbType) {
    }

    public void callExperimentalAPI(String jsonStr) {
    }

    /** Starts the track silently: the notify gets onBGMStart(0), and no progress or completion follows. */
    public void playBGM(String path, BGMNotify notify) {
        mainHandler.post(() -> {
            if (notify != null) {
                notify.onBGMStart(0);
            }
        });
    }

    public void setBGMPosition(int position) {
    }

    public void pauseBGM() {
    }

    public void resumeBGM() {
    }

    public void stopBGM() {
    }

    public void setBGMVolume(int volume) {
    }

    public interface BGMNotify {
        void onBGMStart(int errCode);

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int errCode);
    }
}
