/*
 * Room categories, each with an id from 1 to 5, a label resolved from string resources when the
 * enum class initializes, and an icon drawable; fromId looks a category up by id.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

import androidx.annotation.DrawableRes;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.R;

public enum VoiceRoomType {
    Friend(1, ResUtil.getString(R.string.voice_room_type_friend), R.drawable.voice_room_type_friend),  // 交友
    Music(2, ResUtil.getString(R.string.voice_room_type_music), R.drawable.voice_room_type_music),  // 音乐
    Interact(3, ResUtil.getString(R.string.voice_room_type_interact), R.drawable.voice_room_type_interact),  // 互动
    Marry(4, ResUtil.getString(R.string.voice_room_type_marry), R.drawable.voice_room_type_marry),  // 婚礼
    TorviNo(5, ResUtil.getString(R.string.voice_room_type_blood_tower), R.drawable.voice_room_type_blood)  //血色炮塔
    ;

    public int id;
    public String label;
    @DrawableRes
    public int iconRes;

    VoiceRoomType(int id, String label, @DrawableRes int iconRes) {
        this.id = id;
        this.label = label;
        this.iconRes = iconRes;
    }

    /**
     * Scans a copy of values() for the constant whose id matches, e.g. fromId(4) returns Marry,
     * the type VoiceRoomBg.forRoomType keys on; for an unmatched id the result is whatever
     * findArrayFiltered returns when nothing is accepted.
     */
    public static VoiceRoomType fromId(final int id) {
        return CollectionUtil.findArrayFiltered(VoiceRoomType.values(), new Filter<VoiceRoomType>() {
            @Override
            public boolean accept(VoiceRoomType e) {
                return e.id == id;
            }
        });
    }

}
