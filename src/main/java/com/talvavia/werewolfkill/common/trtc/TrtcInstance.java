/*
 * Wraps the shared TRTCCloud object as an eagerly created singleton for voice rooms. enterRoom
 * joins a room as the current user, and start and stop switch local audio capture and record that
 * in isStarted. The mute and voice methods toggle local or remote audio without touching
 * isStarted. exitRoom stops local audio before leaving the room. A listener registered in the
 * constructor only logs room entry, exit and errors.
 */
package com.talvavia.werewolfkill.common.trtc;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.lib.baseutil.StringUtil;

public class TrtcInstance {

    private static final String TAG = "TrtcInst";

    private TRTCCloud trtcCloud;
    private boolean isStarted;

    private static final int TRTC_APP_ID = 0;
    /**
     * Created during class initialisation, so the constructor, with its call to
     * WKApplication.getInstance(), runs on the first call to getInstance.
     */
    private static TrtcInstance instance = new TrtcInstance();

    public static TrtcInstance getInstance() {
        return instance;
    }

    private TrtcInstance() {
        trtcCloud = TRTCCloud.sharedInstance(WKApplication.getInstance());
        // The listener field is declared further down, but as an instance initializer it is
        // assigned before this constructor body runs, so a non-null listener is registered.
        trtcCloud.setListener(trtcCloudListener);
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void enterRoom(long roomId, String userSig) {
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = TRTC_APP_ID;
        // The local user ID is the decimal string of the stored uid; setVoiceRemote builds remote
        // IDs the same way from a long.
        trtcParams.userId = String.valueOf(UserInfoProvider.getInst().getUid());
        trtcParams.roomId = (int) roomId;
        trtcParams.userSig = userSig;

        trtcCloud.setAudioCaptureVolume(100);
        trtcCloud.setAudioPlayoutVolume(100);
        trtcCloud.setSystemVolumeType(1);
        trtcCloud.enterRoom(trtcParams, 2);
    }

    public void exitRoom() {
        // Stopping first leaves isStarted false and local capture off before the room is left.
        stop();
        trtcCloud.exitRoom();
    }

    public void start() {
        isStarted = true;
        trtcCloud.startLocalAudio();
    }

    public void stop() {
        isStarted = false;
        trtcCloud.stopLocalAudio();
    }

    public void setMuteMe() {
        trtcCloud.muteLocalAudio(true);
    }

    public void setMuteRemote(String userId) {
        trtcCloud.muteRemoteAudio(userId, true);
    }

    public void setMuteRemoteAll() {
        trtcCloud.muteAllRemoteAudio(true);
    }

    public void setMuteAll() {
        setMuteMe();
        setMuteRemoteAll();
    }

    public void setVoiceMe() {
        trtcCloud.muteLocalAudio(false);
    }

    public void setVoiceRemote(long userId) {
        // String concatenation turns the long into its decimal text, e.g. 1024 into "1024", the
        // same form of ID that setMuteRemote takes.
        trtcCloud.muteRemoteAudio(userId + "", false);
    }

    public void setVoiceRemoteAll() {
        trtcCloud.muteAllRemoteAudio(false);
    }

    //------------------------interface-------------------
    private TRTCCloudListener trtcCloudListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long elapsed) {
            // A positive elapsed value is logged as a successful entry that took that many
            // milliseconds; zero or a negative value is logged as a failure, with the value itself
            // shown as the error code.
            if (elapsed > 0) {
                WSLogUtil.info(TAG, StringUtil.format("进房成功，总计耗时 %d ms", elapsed));
            } else {
                WSLogUtil.info(TAG, StringUtil.format("进房失败，错误码 %d", elapsed));
            }
        }

        @Override
        public void onExitRoom(int reason) {
            LogUtil.e(TAG, "onExitRoom: reason = " + reason);
        }

        @Override
        public void onMicDidReady() {
            super.onMicDidReady();
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            WSLogUtil.debug("onError: " + errMsg + "[" + errCode + "]");
            // Every error is logged at debug level; code -3301 additionally gets an info log
            // reporting a room entry failure.
            if (errCode == -3301) {
                WSLogUtil.info(TAG, StringUtil.format("进房失败，errCode = %d", errCode));
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
        }
    };
}
