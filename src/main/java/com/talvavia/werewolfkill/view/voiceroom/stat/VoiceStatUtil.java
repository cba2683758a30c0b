/*
 * Picks the statistics type of the current voice room from VoiceRoomEngine; the TorviNo room type
 * is checked before the marry check, so it wins if both hold, and any other room gets the normal
 * type.
 */
package com.talvavia.werewolfkill.view.voiceroom.stat;

import com.talvavia.werewolfkill.common.stat.StatConstant;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;
import com.talvavia.werewolfkill.view.voiceroom.model.VoiceRoomType;

public class VoiceStatUtil {

    public static int getStatType() {
        if (VoiceRoomEngine.instance().roomType == VoiceRoomType.TorviNo) {
            return StatConstant.STAT_VOICE_ROOM_BLOOD_TOWER;
        }
        if (VoiceRoomEngine.instance().isMarryRoom()) {
            return StatConstant.STAT_VOICE_ROOM_MARRY;
        }
        return StatConstant.STAT_VOICE_ROOM_NORMAL;
    }
}
