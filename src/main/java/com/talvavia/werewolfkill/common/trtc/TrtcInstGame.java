/*
 * Eager singleton that drives the shared TRTCCloud for in-game voice: room entry, local capture,
 * background music, remote muting and seat-based stream control. The constructor sets the SDK log
 * directory, takes TRTCCloud.sharedInstance and wires a TRTCSeatDetector to that same cloud.
 * enterRoom and enterRoomByStrId install cloudListener, which forwards filtered volumes and errors
 * to the CocosVoiceListener and replays background music after a successful entry. allRemoteMuted
 * is set by muteAllRemoteAudio and cleared by openAllRemoteAudio or a room entry; while set, it
 * blocks seat updates to the detector.
 */
package com.talvavia.werewolfkill.common.trtc;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.config.VoiceSDKConfig;
import com.talvavia.werewolfkill.common.FileConfig;
import com.talvavia.werewolfkill.common.trtc.detector.IVoiceRoomSeatDetector;
import com.talvavia.werewolfkill.common.trtc.detector.OnSeatDetectorListenerImpl;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class TrtcInstGame {
    /**
     * Mirrors start/stopLocalAudio calls; changes to capture volume do not touch it.
     */
    private boolean localAudioStarted;
    /**
     * bgmPlaying, bgmUrl and bgmNotify record the last requested track so onEnterRoom can resume
     * it.
     */
    private boolean bgmPlaying = false;
    private boolean allRemoteMuted = false;
    /**
     * Holds the value last passed to setBgmVolume before clamping, and is reapplied on every play.
     */
    private float bgmVolume = 1.0f;
    private TRTCCloud.BGMNotify bgmNotify;
    private String bgmUrl = null;
    private CocosVoiceListener voiceListener;
    private TRTCCloud cloud;
    /**
     * Created when the class initializes, so the constructor and its WKApplication.getInstance
     * call run on the first use of TrtcInstGame.
     */
    private static TrtcInstGame instance = new TrtcInstGame();

    public static TrtcInstGame getInstance() {
        return instance;
    }

    protected IVoiceRoomSeatDetector seatDetector;

    private TrtcInstGame() {
        TRTCCloud.setLogDirPath(FileConfig.getTrtcDir());
        cloud = TRTCCloud.sharedInstance(WKApplication.getInstance());
        seatDetector = new TRTCSeatDetector(cloud);
        seatDetector.setOnSeatDetectorListener(new OnSeatDetectorListenerImpl());
    }

    private TRTCCloudListener cloudListener = new TRTCCloudListener() {
        /**
         * 进入房间结果
         */
        @Override
        public void onEnterRoom(long elapsed) {
            // A positive elapsed time means success; zero or a negative value is logged as a
            // failure.
            if (elapsed > 0) {
                WSLogUtil.logErrorWithLevel("TrtcInstGame", 10001, StringUtil.format("进房成功，总计耗时 %d ms", elapsed));
                WSLogUtil.logErrorWithLevel("TrtcInstGame", 10001, StringUtil.format("进房成功，isBGMPlaying: %1$s, currentBGM_Url: %2$s", bgmPlaying, bgmUrl));
                // On rejoin, playBGM sees the same url and takes its resumeBGM branch, so with
                // "a.mp3" playing the track resumes rather than restarting.
                if (bgmPlaying && !TextUtils.isEmpty(bgmUrl)) {
                    playBGM(bgmUrl, bgmNotify);
                }
            } else {
                WSLogUtil.logErrorWithLevel("TrtcInstGame", 10001, StringUtil.format("进房失败，错误码 %d", elapsed));
            }
        }

        /**
         * @param errCode 退房原因
         */
        @Override
        public void onExitRoom(int errCode) {
            WSLogUtil.logErrorWithLevel("TrtcInstGame", 10001, "onExitRoom: reason = " + errCode);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            WSLogUtil.logErrorWithLevel("TrtcInstGame", 10001, "onError: " + errMsg + "[" + errCode + "]");
            if (errCode == -3301) {
                //进房失败
                WSLogUtil.logErrorWithLevel("TrtcInstGame", 10001, StringUtil.format("进房失败，errCode = %d", errCode));
            }

            // Every error reaches the listener, not only -3301.
            if (voiceListener != null) {
                voiceListener.onError3(errCode, errMsg);
            }
        }

        /**
         * 麦克风已经开启
         */
        @Override
        public void onMicDidReady() {
            super.onMicDidReady();
        }

        /**
         * 正在尝试重连
         */
        @Override
        public void onTryToReconnect() {
            super.onTryToReconnect();
            WSLogUtil.recordLog("TrtcInstGame", 10001, "onTryToReconnect!");
        }

        /**
         * 连接断开
         */
        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            WSLogUtil.recordLog("TrtcInstGame", 10001, "onConnectionLost!");
        }

        /**
         * 连接恢复
         */
        @Override
        public void onConnectionRecovery() {
            super.onConnectionRecovery();
            WSLogUtil.recordLog("TrtcInstGame", 10001, "onConnectionRecovery!");
        }

        /**
         * 音量大小实时回调，只转发音量大于 0 的用户
         */
        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);
            // Example: volumes [A:0, B:35, null] become [B:35]; the listener is still called, with
            // an empty list, when nobody speaks.
            ArrayList<TRTCCloudDef.TRTCVolumeInfo> toSend = new ArrayList<>();
            if (userVolumes != null) {
                for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                    if (info != null && info.volume > 0) {
                        toSend.add(info);
                    }
                }
            }

            WSLogUtil.recordLog("TrtcInstGame", 10001, "onUserVoiceVolume! totalVolume: " + totalVolume + ", userVolumes: " + GsonUtil.toJson(toSend));
            if (voiceListener != null) {
                voiceListener.onVolumeUpdate(toSend);
            }
        }

        /**
         * 远端用户是否有可播放的音频
         *
         * @param userId         用户 ID
         * @param available true:有可播放音频  false:关闭
         */

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
        }
    };


    /*************** 业务层 APIs *******************/
    public void startLocalAudio() {
        localAudioStarted = true;
        cloud.startLocalAudio();
        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "startLocalAudio");
    }

    public void stopLocalAudio() {
        localAudioStarted = false;

        cloud.stopLocalAudio();
        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "stopLocalAudio");
    }

    public void playBGMAt(String path, int position, TRTCCloud.BGMNotify callback) {
        if (path == null) return;
        if (!isLocalAudioStarted()) startLocalAudio();
        setBgmVolume(bgmVolume);
        bgmUrl = path;
        // Always starts the track anew, even for the current path, then seeks to position.
        cloud.playBGM(path, callback);
        cloud.setBGMPosition(position);
        bgmNotify = callback;
        bgmPlaying = true;
    }

    public void playBGM(String path, TRTCCloud.BGMNotify callback) {
        if (path == null) return;
        if (!isLocalAudioStarted()) startLocalAudio();
        setBgmVolume(bgmVolume);
        // A matching non-empty path resumes the track and keeps the earlier bgmNotify; the
        // callback passed in is ignored in this branch.
        if (StringUtil.isNotEmpty(bgmUrl) && StringUtil.equalsStr(bgmUrl, path)) {
            cloud.resumeBGM();
            bgmPlaying = true;
            return;
        }
        bgmUrl = path;
        cloud.playBGM(path, callback);

        bgmNotify = callback;
        bgmPlaying = true;
    }

    public void stopBGM() {
        cloud.stopBGM();
        bgmPlaying = false;
        // Clearing the url makes the next playBGM with the same path start over instead of
        // resuming.
        bgmUrl = null;
    }

    public void pauseBGM() {
        cloud.pauseBGM();
        // The url stays set, so a later playBGM with the same path resumes rather than restarts.
        bgmPlaying = false;
    }

    public boolean isPlayingBgm(String bgmUrl) {
        return StringUtil.isNotEmpty(this.bgmUrl) && StringUtil.equalsStr(this.bgmUrl, bgmUrl) && bgmPlaying;
    }

    public boolean isLocalAudioStarted() {
        return localAudioStarted;
    }

    /**
     * @param bgmVolume 【特别说明】float 范围是 0~1
     */
    public void setBgmVolume(float bgmVolume) {
        // Stores the raw value, then scales a clamped copy to 0–100 and truncates it: 0.755 sends
        // 75, while 1.5 is kept as 1.5 but sends 100.
        this.bgmVolume = bgmVolume;

        bgmVolume = MathUtil.clampFloat(bgmVolume, 0.0f, 1.0f); // 上限为 1
        cloud.setBGMVolume((int) (bgmVolume * 100));
    }

    public float getBgmVolume() {
        return bgmVolume;
    }


    /**
     * 改变麦位时调用此方法
     */
    public void updateSeatDetector(long mySeatIndex, List<String> seatLists) {
        // Seat changes arriving during a global mute are dropped, not queued.
        if (allRemoteMuted) {
            return;
        }
        seatDetector.onCanSpeakUidChanged(mySeatIndex, seatLists);
    }

    public interface CocosVoiceListener {
        void onVolumeUpdate(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes);

        void onError3(int errCode, String errMsg);
    }

    public void setRemoteMuted(String userId, boolean val) {
        // Uses playback volume 0 or 100, separate from the muteRemoteAudio switch that
        // TRTCSeatDetector toggles; GameMuteManager mutes through this method.
        if (val) {
            cloud.setRemoteAudioVolume(String.valueOf(userId), 0);
        } else {
            cloud.setRemoteAudioVolume(String.valueOf(userId), 100);
        }

        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "setMuteRemote uid=" + userId + ", b=" + val);
    }

    /**
     * 本地完全静音
     */
    public void muteAll() {
        muteLocalAudio();
        muteAllRemoteAudio();
    }

    public void muteLocalAudio() {
        // Lowers capture volume only; local audio stays started and localAudioStarted is
        // unchanged.
        cloud.setAudioCaptureVolume(0);
        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "muteLocalAudio");

    }

    public void muteAllRemoteAudio() {
        allRemoteMuted = true;
        cloud.muteAllRemoteAudio(true);
        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "setMuteRemoteAll");

    }

    public void openAllRemoteAudio() {
        allRemoteMuted = false;
        cloud.muteAllRemoteAudio(false);

        final IVoiceRoomSeatDetector detector = seatDetector;
        // After the global unmute, streams the detector does not let speak are muted again one by
        // one.
        if (detector instanceof TRTCSeatDetector) {
            ((TRTCSeatDetector) detector).muteNonSeatStream();
        }
        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "open AllRemoteAudio");
    }

    public void unmuteLocalAudio() {
        cloud.setAudioCaptureVolume(150);
        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "open LocalAudio");
    }

    /**
     * 暂时关闭采集
     */
    public void silenceLocalCapture() {
        // Same capture change as muteLocalAudio, without the log entry.
        cloud.setAudioCaptureVolume(0);
    }

    /**
     * 恢复采集
     */
    public void restoreLocalCapture() {
        // Same capture volume of 150 as unmuteLocalAudio, without the log entry.
        cloud.setAudioCaptureVolume(150);
    }


    public void setVoiceListener(CocosVoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public void unmuteRemoteUser(long uid) {
        // Clears the per-stream muteRemoteAudio switch only; it does not call
        // setRemoteAudioVolume.
        cloud.muteRemoteAudio("" + uid, false);
        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "open LocalAudio uid=" + uid);
    }

    /**
     * @param roomId 游戏房间号
     */
    public void enterRoom(long roomId, String userSign, String privateMapKey) {
        // The detector hears of the entry before the dev branch, so both paths include it. The dev
        // path joins the string room "dev_" + roomId, matching toRoomIdString.
        seatDetector.onEnterRoom(roomId, UserInfoProvider.getInstance().getUid());

        if (GlobalConfig.isDev()) {
            enterRoomByStrId("dev_" + roomId, userSign, privateMapKey);
            return;
        }

        cloud.setListener(cloudListener);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        AppConfig.ClientKey clientKey = ConfigProvider.getInstance().getClientKey();
        // A missing client key and a firstValue of 0 both give sdkAppId 0.
        params.sdkAppId = clientKey == null || clientKey.firstValue == 0 ? 0 : clientKey.firstValue;
        params.userId = String.valueOf(UserInfoProvider.getInstance().getUid());
        //对房间 id 数据类型的适配
        if (roomId > Integer.MAX_VALUE) {
            params.strRoomId = String.valueOf(roomId);
        } else {
            params.roomId = (int) roomId;
        }
        params.userSig = userSign;
        params.privateMapKey = privateMapKey;

        //默认本地采集的声音为0
        cloud.setAudioCaptureVolume(0);
        //播放音量设置为100
        cloud.setAudioPlayoutVolume(100);

        // Built fresh on each entry with no builder setters called.
        VoiceSDKConfig config = new VoiceSDKConfig.Builder().build();

        //设置系统音量类型
        cloud.setSystemVolumeType(config.getVolumeType());
        //设置语音通话音质
        cloud.setAudioQuality(config.getAudioQuality());
        cloud.enterRoom(params, 3);

        // Requests volume reports every 500 ms; these drive onUserVoiceVolume.
        cloud.enableAudioVolumeEvaluation(500);

        applyAudioConfig(config);

        // A new entry clears the global mute flag so seat updates reach the detector again.
        allRemoteMuted = false;

        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "enterRoom rid=" + roomId + ", config=" + config);

    }

    public void enterRoomByStrId(String roomId, String userSign, String privateMapKey) {

        if (GlobalConfig.isDev()) {
            ToastUtil.show2(privateMapKey.isEmpty() ? "privateMapKey is empty" : "privateMapKey is get");
        }

        // Same listener, params and audio setup as enterRoom, but the room id is passed through as
        // a string and the seat detector is not called.
        cloud.setListener(cloudListener);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        AppConfig.ClientKey clientKey = ConfigProvider.getInstance().getClientKey();
        params.sdkAppId = clientKey == null || clientKey.firstValue == 0 ? 0 : clientKey.firstValue;
        params.userId = String.valueOf(UserInfoProvider.getInstance().getUid());
        params.strRoomId = roomId;
        params.userSig = userSign;
        params.privateMapKey = privateMapKey;

        // 默认本地采集的声音为0
        cloud.setAudioCaptureVolume(0);
        // 播放音量设置为100
        cloud.setAudioPlayoutVolume(100);

        VoiceSDKConfig config = new VoiceSDKConfig.Builder().build();

        // 设置系统音量类型
        cloud.setSystemVolumeType(config.getVolumeType());
        // 设置语音通话音质
        cloud.setAudioQuality(config.getAudioQuality());
        cloud.enterRoom(params, 3);

        cloud.enableAudioVolumeEvaluation(500);

        applyAudioConfig(config);

        allRemoteMuted = false;

        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "enterRoom rid=" + roomId + ", config=" + config);

    }

    /**
     * 更新音频配置
     */
    private void applyAudioConfig(VoiceSDKConfig config) {
        // Each feature is sent as {"api":name,"params":{...}} through callExperimentalAPI, in the
        // order AEC, ANS, AGC; a JSONException stops the remaining calls.
        try {
            // aec 回声消除
            JSONObject aec = new JSONObject();
            aec.put("enable", config.getEnableAudioAec());
            JSONObject aec1 = new JSONObject();
            aec1.put("api", "enableAudioAEC");
            aec1.put("params", aec);
            cloud.callExperimentalAPI(aec1.toString());

            // ans 噪声抑制
            JSONObject ans = new JSONObject();
            ans.put("enable", config.getEnableAudioAns());
            ans.put("level", config.getAnsLevel());
            JSONObject ans1 = new JSONObject();
            ans1.put("api", "enableAudioANS");
            ans1.put("params", ans);
            cloud.callExperimentalAPI(ans1.toString());

            // agc 自动增益控制
            JSONObject agc = new JSONObject();
            agc.put("enable", config.getEnableAudioAgc());
            agc.put("level", config.getAgcLevel());
            JSONObject agc1 = new JSONObject();
            agc1.put("api", "enableAudioAGC");
            agc1.put("params", agc);
            cloud.callExperimentalAPI(agc1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void exitRoom() {
        // 尝试先关闭本地主播语音
        stopLocalAudio();

        // Local audio is stopped first, which also clears localAudioStarted; the background music
        // fields are kept for the next onEnterRoom.
        cloud.exitRoom();

        WSLogUtil.logWarnWithLevel("TrtcInstGame", 10001, "exitRoom!");
    }

    @Nullable
    public String toRoomIdString(Long roomId) {
        // Mirrors the dev prefix of enterRoom: 42 gives "dev_42" in dev builds and "42" otherwise.
        if (GlobalConfig.isDev()) {
            return "dev_" + roomId;
        }
        return "" + roomId;
    }
}
