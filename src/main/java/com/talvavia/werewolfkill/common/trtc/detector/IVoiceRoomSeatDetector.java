/*
 * Callbacks a seat detector receives: room entry, added or removed streams, the list of uids
 * allowed to speak, and listener registration.
 */
package com.talvavia.werewolfkill.common.trtc.detector;

import java.util.List;

public interface IVoiceRoomSeatDetector {

    void onAvailableStreamChanged(boolean addOrRemove, String streamId);

    void onEnterRoom(long roomId, long userId);

    void setOnSeatDetectorListener(OnSeatDetectorListener listener);

    void onCanSpeakUidChanged(long rid, List<String> uidList);

}
