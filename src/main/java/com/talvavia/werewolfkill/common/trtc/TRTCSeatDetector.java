/*
 * Applies the inherited seat detector state to a TRTCCloud by muting or unmuting remote audio per
 * stream. Streams that pass canSpeak are unmuted and the rest are muted. Each mute is logged and
 * passed to the listener as onMuteRemoteStream with the room id. refreshSeats runs both passes;
 * muteNonSeatStream runs only the muting pass and does nothing while canSpeakUids is empty.
 */
package com.talvavia.werewolfkill.common.trtc;

import com.tencent.trtc.TRTCCloud;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.app.GlobalConfig;
import com.talvavia.werewolfkill.common.trtc.detector.VoiceRoomSeatDetector;

public class TRTCSeatDetector extends VoiceRoomSeatDetector {
    private final TRTCCloud cloud;

    public TRTCSeatDetector(TRTCCloud cloud) {
        super();
        this.cloud = cloud;
    }

    @Override
    public void onAvailableStreamChanged(boolean isAvailable, String stream) {
        super.onAvailableStreamChanged(isAvailable, stream);
        // Only a stream becoming available is checked here; a stream going away gets no
        // remote-audio call from this class.
        if (isAvailable && !canSpeak(stream)) {
            logCallWithArgs("onAvailableStreamChanged", "", "mute=true", "streamId=" + stream);
            cloud.muteRemoteAudio(stream, true);
            if (this.listener != null) {
                this.listener.onMuteRemoteStream(roomId, stream);
            }
        }
    }

    @Override
    public void onEnterRoom(long roomId, long selfUid) {
        super.onEnterRoom(roomId, selfUid);
        
        // Dev builds show 1 when canSpeakUids is empty and 0 otherwise.
        if (GlobalConfig.isDev()) {
            final boolean autoSubscribe = canSpeakUids.isEmpty();
            ToastUtil.show2("TRTC onlySubscribeOnMic: " + (autoSubscribe ? 1 : 0));
        }
    }

    @Override
    public void refreshSeats() {
        // 麦上
        for (String stream : canSpeakUids) {
            String myStream = "" + userId;
            // The local user's own id is skipped, so no remote-audio call is made for it.
            if (stream.equals(myStream)) {
                continue;
            }
            logCallWithArgs("onCanSpeakUidChanged#inSeat", "", "mute=false", "streamId=" + stream);
            cloud.muteRemoteAudio(stream, false);
        }

        // 麦下的流
        for (String stream : streamIds) {
            // Unlike muteNonSeatStream, this pass runs even when canSpeakUids is empty.
            if (!canSpeak(stream)) {
                logCallWithArgs("onCanSpeakUidChanged#inStreamNotSeat", "", "mute=true", "streamId=" + stream);
                cloud.muteRemoteAudio(stream, true);
                if (this.listener != null) {
                    this.listener.onMuteRemoteStream(roomId, stream);
                }
            }
        }
    }

    public void muteNonSeatStream() {
        // With no speakable uids it returns before muting, so an empty seat list never silences
        // every stream through this method.
        if (canSpeakUids.isEmpty()) {
            return;
        }
        // 麦下的流
        for (String stream : streamIds) {
            if (!canSpeak(stream)) {
                logCallWithArgs("muteNonSeatStream", "", "mute=true", "streamId=" + stream);
                cloud.muteRemoteAudio(stream, true);
                if (this.listener != null) {
                    this.listener.onMuteRemoteStream(roomId, stream);
                }
            }
        }
    }
}
