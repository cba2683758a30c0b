/*
 * Wraps the shared TRTCCloud instance as an eagerly created singleton that joins and leaves a
 * voice room, controls mic capture, plays background music and relays SDK events. enterRoom
 * installs trtcListener, tells the seat detector about the room, builds the room params and
 * applies the audio config. The listener then pushes filtered volume levels to voiceListener and
 * stream availability to VoiceRoomEngine and the seat detector; a failed entry ends in
 * VoiceRoomEngine.exitRoom on the main thread. Mic state is kept as a capture volume rather than
 * by stopping capture. currentBgmUrl ties playBgm, the progress callback and stopBgm together.
 */
package com.talvavia.werewolfkill.common.trtc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.NetWorkUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.utils.LogUtil;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.config.VoiceSDKConfig;
import com.talvavia.werewolfkill.common.FileConfig;
import com.talvavia.werewolfkill.common.trtc.detector.IVoiceRoomSeatDetector;
import com.talvavia.werewolfkill.common.trtc.detector.OnSeatDetectorListenerImpl;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.model.RoomSong;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.MathUtil;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.AudioEffectEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrtcInstVoice {

    /**
     * Created at class load, so the TRTC log path and the detector setup in the constructor run
     * once per process.
     */
    private static TrtcInstVoice instance = new TrtcInstVoice();

    /**
     * Set only by the first progress callback of a track and cleared by stopBgm; playBgm resumes
     * instead of restarting when the requested URL equals it.
     */
    public String currentBgmUrl;
    private VoiceListener voiceListener;
    private long roomId;
    /**
     * Starts true to match the zero capture volume that enterRoom applies; it tracks capture
     * volume, not whether capture is running.
     */
    private boolean micMuted = true;
    private boolean localAudioOn;
    private TRTCCloud trtcCloud;
    /**
     * Last requested volume on the 0..1 scale, kept unclamped; playBgm reapplies it before each
     * play or resume.
     */
    public float bgmVolume = 1F;
    protected IVoiceRoomSeatDetector seatDetector;

    private TrtcInstVoice() {
        TRTCCloud.setLogDirPath(FileConfig.getTrtcDir());

        trtcCloud = TRTCCloud.sharedInstance(WKApplication.getInstance());

        //麦位监听器
        seatDetector = new TRTCSeatDetector(trtcCloud);
        seatDetector.setOnSeatDetectorListener(new OnSeatDetectorListenerImpl());
    }

    public static TrtcInstVoice getInstance() {
        return instance;
    }

    /**
     * @param privateMapKey 进房权限，进房符合此权限才可进入房间
     */
    public void enterRoom(long roomId, String userSig, String privateMapKey) {
        // Debug builds only toast whether a key was supplied, never its value.
        if (GlobalConfig.isDebug()) {
            ToastUtil.show(privateMapKey.isEmpty() ? "privateMapKey is empty" : "privateMapKey is get");
        }

        // The listener is reattached on every entry, replacing whatever listener the shared cloud
        // held before.
        trtcCloud.setListener(trtcListener);
        // Volume registration is skipped when a listener is already set, so entering again does
        // not register twice while one is attached.
        if (voiceListener == null) {
            VoiceRoomEngine.getInstance().registerVolumeListener();
        }

        this.roomId = roomId;

        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // Fallback app id, used unless the config supplies a nonzero secondValue.
        int appId = 1400295275;
        AppConfig.ClientKey trtc = ConfigProvider.getInstance().getClientKey();
        if (null != trtc && 0 != trtc.secondValue) appId = trtc.secondValue;
        params.sdkAppId = appId;
        params.userId = String.valueOf(UserInfoProvider.getInstance().getUid());
        params.privateMapKey = privateMapKey;
        //先订阅麦位变更消息 再进房
        seatDetector.onEnterRoom(roomId, UserInfoProvider.getInstance().getUid());
        // Debug builds use the string id with a dev_ prefix. Release builds use the numeric id
        // when it fits an int and the decimal string otherwise, e.g. 3000000000 exceeds 2147483647
        // and goes to strRoomId as "3000000000".
        if (GlobalConfig.isDebug()) {
            params.strRoomId = "dev_" + roomId;
        } else {
            if (roomId <= Integer.MAX_VALUE) {
                params.roomId = (int) roomId;
            } else {
                params.strRoomId = String.valueOf(roomId);
            }
        }

        params.userSig = userSig;
        // Capture starts at volume 0 so the user enters muted; unmuteMic raises it to 150.
        trtcCloud.setAudioCaptureVolume(0);
        micMuted = true;
        trtcCloud.setAudioPlayoutVolume(100);
        //设置直播模式/通话模式
        VoiceSDKConfig sdkConfig = new VoiceSDKConfig.Builder().build();
        trtcCloud.setSystemVolumeType(sdkConfig.getVolumeType());
        //设置音质
        trtcCloud.setAudioQuality(sdkConfig.getAudioQuality());
        // Entry is asynchronous; its result arrives later in trtcListener.onEnterRoom, so the
        // volume evaluation and audio processing below are applied while entry is still in
        // progress.
        trtcCloud.enterRoom(params, 3);

        // 开启音量监听
        trtcCloud.enableAudioVolumeEvaluation(500);

        // 配置音频处理
        configAudioProcessing(sdkConfig);

    }

    // 配置音频处理
    private void configAudioProcessing(VoiceSDKConfig sdkConfig) {
        // Each feature is sent as a JSON string of the form {"api": name, "params": {...}}; a
        // JSONException while building one skips that call and every later one.
        try {
            //回声消除
            JSONObject aecParams = new JSONObject();
            aecParams.put("enable", sdkConfig.getEnableAudioAec());
            JSONObject aec = new JSONObject();
            aec.put("api", "enableAudioAEC");
            aec.put("params", aecParams);
            trtcCloud.callExperimentalAPI(aec.toString());

            //噪声抑制
            JSONObject ansParams = new JSONObject();
            ansParams.put("enable", sdkConfig.getEnableAudioAns());
            ansParams.put("level", sdkConfig.getAnsLevel());
            JSONObject ans = new JSONObject();
            ans.put("api", "enableAudioANS");
            ans.put("params", ansParams);
            trtcCloud.callExperimentalAPI(ans.toString());

            //增益自动调节
            JSONObject agcParams = new JSONObject();
            agcParams.put("enable",sdkConfig.getEnableAudioAgc());
            agcParams.put("level", sdkConfig.getAgcLevel());
            JSONObject agc = new JSONObject();
            agc.put("api", "enableAudioAGC");
            agc.put("params", agcParams);
            trtcCloud.callExperimentalAPI(agc.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears roomId first, resets reverb, and stops capture and background music (which also
     * clears currentBgmUrl) before leaving the room.
     */
    public void exitRoom() {
        this.roomId = 0;
        trtcCloud.setReverbType(AudioEffectEnum.CLOSE.code);
        stopLocalAudio();
        stopBgm();
        trtcCloud.exitRoom();
    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * Mirrors the debug naming of enterRoom; in release it always returns the decimal string, even
     * for ids that enterRoom sends as an int.
     */
    public String toRoomString(long roomId) {
        if (GlobalConfig.isDebug()) {
            return "dev_" + roomId;
        }
        return "" + roomId;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public boolean isLocalAudioOn() {
        return localAudioOn;
    }

    /**
     * Mute is done by capture volume only, 150 here and 0 in muteMic; local audio capture keeps
     * running either way.
     */
    public void unmuteMic() {
        this.micMuted = false;
        trtcCloud.setAudioCaptureVolume(150);
    }

    public void muteMic() {
        this.micMuted = true;
        trtcCloud.setAudioCaptureVolume(0);
    }

    /**
     * localAudioOn reflects only the calls made through this class; playBgm reads it to start
     * capture before music.
     */
    public void startLocalAudio() {
        this.localAudioOn = true;
        trtcCloud.startLocalAudio();
    }

    public void stopLocalAudio() {
        this.localAudioOn = false;
        trtcCloud.stopLocalAudio();
    }

    public void playBgm(RoomSong song, TRTCCloud.BGMNotify bgmNotify) {
        // A null song is ignored without touching current playback.
        if (null == song) {
            return;
        }

        String music = song.song_url;

        // 如果语音未开启，先开启语音
        if (!getInstance().isLocalAudioOn()) {
            getInstance().startLocalAudio();
        }
        // 播放背景音乐前先设置当前音量
        getInstance().setBgmVolume(bgmVolume);

        // 如果当前正在播放的音乐就是该音乐，那么直接恢复即可
        if (StringUtil.isNotEmpty(currentBgmUrl) && StringUtil.isEqual(currentBgmUrl, music)) {
            trtcCloud.resumeBGM();
        } else {
            //播放背景音乐
            trtcCloud.playBGM(music, new TRTCCloud.BGMNotify() {
                @Override
                public void onBGMStart(int errCode) {
                    // The caller's notify is optional; the play report goes to the socket on every
                    // start callback, whatever the errCode.
                    if (bgmNotify != null) {
                        bgmNotify.onBGMStart(errCode);
                    }
                    // 上报背景音乐播放信息
                    CommandOut out = CmdGenerator.sendPlayOrderTypeTwo(song.song_id, song.order_id);
                    SocketInstance.getInstance().send(out);
                }

                @Override
                public void onBGMProgress(long progress, long duration) {
                    // Only the zero-progress tick records the URL, so currentBgmUrl is set once
                    // the track actually begins.
                    if (progress == 0) {
                        currentBgmUrl = music;
                    }
                    if (null != bgmNotify) bgmNotify.onBGMProgress(progress, duration);
                }

                @Override
                public void onBGMComplete(int errCode) {
                    // Error -1 while offline pauses playback and marks the song paused instead
                    // of advancing. Every other completion, including other error codes, goes to
                    // the caller's notify.
                    if (errCode == -1 && !NetWorkUtil.isConnected(WKApplication.context)) {
                        //播放失败，并且当前无网络
                        pauseBgm();
                        VoiceRoomEngine.getInstance().pauseMusic(song);
                        return;
                    }
                    if (bgmNotify != null) bgmNotify.onBGMComplete(errCode);
                }
            });
        }
    }

    public void pauseBgm() {
        trtcCloud.pauseBGM();
    }

    public void stopBgm() {
        trtcCloud.stopBGM();
        currentBgmUrl = null;
    }

    public void updateSeatUsers(long sid, List<String> userIds) {
        seatDetector.onCanSpeakUidChanged(sid, userIds);
    }

    public void muteUserAudio(String userId, boolean mute) {
        trtcCloud.muteRemoteAudio(userId, mute);
    }

    public void setVoiceListener(VoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public void setReverbType(AudioEffectEnum audioEffectEnum) {
        trtcCloud.setReverbType(audioEffectEnum.code);
    }

    /**
     * Stores the raw value but sends a clamped percentage: 0.5 gives 50, 1.4 gives 100 and -0.2
     * gives 0.
     */
    public void setBgmVolume(float bgmVolume) {
        this.bgmVolume = bgmVolume;
        float validBgmVolume = MathUtil.clampFloat(bgmVolume, 0f, 1f);
        trtcCloud.setBGMVolume((int) (100 * validBgmVolume));
    }

    private TRTCCloudListener trtcListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long elapsed) {
            // A positive elapsed is the entry time in ms; zero or negative is treated as an error
            // code.
            if (elapsed > 0) {
                WSLogUtil.info("TrtcInstVoice", StringUtil.format("进房成功，总计耗时 %d ms", elapsed));
            } else {
                WSLogUtil.info("TrtcInstVoice", StringUtil.format("进房失败，错误码 %d", elapsed));
                // Posted to the main looper so the toast and VoiceRoomEngine.exitRoom run on the
                // UI thread.
                new Handler(Looper.getMainLooper()).post(() -> showEnterRoomFailed(elapsed));
            }
        }

        @Override
        public void onExitRoom(int reason) {
            LogUtil.e("TrtcInstVoice", "onExitRoom: reason = " + reason);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);

            // Null entries and volumes of 0 or less are dropped, so voiceListener gets only
            // audible users, and an empty list when nobody speaks or userVolumes is null.
            ArrayList<TRTCCloudDef.TRTCVolumeInfo> tempVolumes = new ArrayList<>();

            if (userVolumes != null) {
                for (TRTCCloudDef.TRTCVolumeInfo userVolume : userVolumes) {
                    if (userVolume == null || userVolume.volume <= 0) {
                        continue;
                    }
                    tempVolumes.add(userVolume);
                }
            }

            WSLogUtil.recordLog("TrtcInstVoice", 10001, "onUserVoiceVolume! totalVolume: " + totalVolume + ", userVolumes: " + GsonUtil.toJson(tempVolumes));

            if (voiceListener != null) {
                voiceListener.onVolumeChanged(tempVolumes);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
            WSLogUtil.debug("onUserAudioAvailable: userId= " + userId + ", isSpeaking=" + available);
            // The availability flag is passed unchanged to both VoiceRoomEngine.setUserMuted and
            // the seat detector.
            VoiceRoomEngine.getInstance().setUserMuted(userId, available);
            seatDetector.onAvailableStreamChanged(available, userId);
        }

        @Override
        public void onMicDidReady() {
            super.onMicDidReady();
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            WSLogUtil.debug("onError: " + errMsg + "[" + errCode + "]");
            // Code -3301 gets an extra info log; no error gets any handling beyond logging.
            if (errCode == -3301) {
                WSLogUtil.info("TrtcInstVoice", StringUtil.format("进房失败，errCode = %d", errCode));
            }
        }

        @Override
        public void onTryToReconnect() {
            super.onTryToReconnect();
            WSLogUtil.error("TrtcInstVoice", 10001, "onTryToReconnect!" );
        }

        @Override
        public void onConnectionRecovery() {
            super.onConnectionRecovery();
            WSLogUtil.error("TrtcInstVoice", 10001, "onConnectionRecovery!" );
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            WSLogUtil.error("TrtcInstVoice", 10001, "onConnectionLost!" );
        }

        // Shows the code, then tears the room down through VoiceRoomEngine rather than calling
        // exitRoom here directly.
        private void showEnterRoomFailed(long errCode) {
            ToastUtil.show(StringUtil.format("语音房连接失败，错误码 %d", errCode));
            VoiceRoomEngine.getInstance().exitRoom();
        }
    };

    /**
     * Receives the filtered per-user volumes on every evaluation tick.
     */
    public interface VoiceListener {
        void onVolumeChanged(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes);
    }
}
