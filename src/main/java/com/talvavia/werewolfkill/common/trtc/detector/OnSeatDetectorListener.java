/*
 * Single callback a detector uses to have one remote stream in room rid muted.
 */
package com.talvavia.werewolfkill.common.trtc.detector;

public interface OnSeatDetectorListener {

    void onMuteRemoteStream(long rid, String streamId);

}
