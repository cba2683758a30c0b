/*
 * Mutes a remote stream by passing the room id and stream id to UtilApi.setStreamMute with mute
 * set to true, after a toast in debug builds.
 */
package com.talvavia.werewolfkill.common.trtc.detector;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.app.GlobalConfig;

public class OnSeatDetectorListenerImpl implements OnSeatDetectorListener {

    @Override
    public void onMuteRemoteStream(long rid, String streamId) {
        if (GlobalConfig.isDebug()) {
            ToastUtil.showIfDebug("onMuteRemoteStream, rid=" + rid + ", streamId=" + streamId);
        }
        UtilApi.setStreamMute(rid, streamId, true);
    }
}
