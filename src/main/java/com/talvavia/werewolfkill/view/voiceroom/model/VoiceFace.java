/*
 * Sound-emoji faces, each with an integer id from 1 to 6, a label, an image URL and a sound URL;
 * fromId maps an id back to its face.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;

public enum VoiceFace {
    LAUGH(1, "大笑", "https://media.example/wolf/sound/laugh.png",
            "https://media.example/wolf/sound/laugh.mp3"),  // 大笑
    APPLAUSE(2, "鼓掌", "https://media.example/wolf/sound/applause.png",
            "https://media.example/wolf/sound/applause.mp3"),  // 鼓掌
    WIND(3, "秋风", "https://media.example/wolf/sound/wind.png",
            "https://media.example/wolf/sound/wind.mp3"),  // 秋风
    WOW(4, "哇哦", "https://media.example/wolf/sound/wow.png",
            "https://media.example/wolf/sound/wow.mp3"),  // 哇哦
    CROW(5, "乌鸦", "https://media.example/wolf/sound/crow.png",
            "https://media.example/wolf/sound/crow.mp3"),  // 乌鸦
    DESPISE(6, "嘘声", "https://media.example/wolf/sound/despise.png",
            "https://media.example/wolf/sound/despise.mp3"),  // 嘘声
    ;

    public int id;

    /**
     * A hard-coded literal, not a string resource, so unlike the labels of the other enums here it
     * is not resolved through ResUtil.
     */
    public String label;
    public String imageUrl;
    public String soundUrl;

    VoiceFace(int id, String label, String imageUrl, String soundUrl) {
        this.id = id;
        this.label = label;
        this.imageUrl = imageUrl;
        this.soundUrl = soundUrl;
    }

    /**
     * Scans a fresh copy of values() for the constant whose id equals the argument, e.g. fromId(3)
     * yields WIND; for an id with no match, such as 0, the result is whatever findArrayFiltered
     * returns when no element is accepted.
     */
    public static VoiceFace fromId(final int id) {
        return CollectionUtil.findArrayFiltered(VoiceFace.values(), new Filter<VoiceFace>() {
            @Override
            public boolean accept(VoiceFace e) {
                return e.id == id;
            }
        });
    }
}
