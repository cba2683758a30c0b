/*
 * Audio effect presets, each pairing an integer code from 0 to 7 with a display label.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

import androidx.annotation.StringRes;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

public enum AudioEffectEnum {
    CLOSE(0, R.string.voice_room_audio_close),      // 原生
    KTV(1, R.string.voice_room_audio_ktv),              // kTV
    SMALL_ROOM(2, R.string.voice_room_audio_small_room), // 小房间
    GREAT_HALL(3, R.string.voice_room_audio_great_hall), // 大礼堂
    LOW(4, R.string.voice_room_audio_low_audio),        // 低沉
    LOUD(5, R.string.voice_room_audio_loud),            // 洪亮
    METAL_RING(6, R.string.voice_room_audio_metal_ring),  // 金属环绕
    MAGNETIC(7, R.string.voice_room_audio_magnetic)        // 磁性

    ;

    public int code;
    public String label;

    /**
     * The StringRes annotation lets lint check that callers pass a string resource id.
     */
    AudioEffectEnum(int code, @StringRes int resId) {
        this.code = code;
        // The label is looked up once, when the enum class initializes, and stored; getLabel
        // returns that stored string and never reads the resource again.
        this.label = ResUtil.getString(resId);
    }

    public String getLabel() {
        return label;
    }
}
