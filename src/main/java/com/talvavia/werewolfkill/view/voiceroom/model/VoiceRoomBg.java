/*
 * Background image and thumbnail URLs for rooms; forRoomType chooses WEDDING only for the Marry
 * type.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

public enum VoiceRoomBg {
    NORMAL("https://media.example/FqDiOxdhSaH64syIszKfwIpD5GqA",
            "https://media.example/Fp1R9yF87i02GeeWhPfS_9Lhj39c"),
    WEDDING("https://media.example/Fjhpac5ra2ypi6tEuOqDwHA7Kcuf",
            "https://media.example/Fo4shEgaWQ93INrgbYZzepXEUdin")
    ;

    /**
     * Compares against VoiceRoomType.Marry.id, which is 4: type 4 gives WEDDING, and any other
     * int, unknown ones included, gives NORMAL.
     */
    public static VoiceRoomBg forRoomType(int type) {
        return type == VoiceRoomType.Marry.id ? WEDDING : NORMAL;
    }

    public String imageUrl;
    public String thumbUrl;

    VoiceRoomBg(String imageUrl, String thumbUrl) {
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
    }
}
