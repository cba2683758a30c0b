/*
 * Maps room background types to codes, and getUrl turns a background id into its image URL.
 */
package com.talvavia.werewolfkill.view.mall.recharge.model;

public enum RoomBgType {
    NORMAL(1),
    WEDDING(2),
    ;

    public int code;

    RoomBgType(int code) {
        this.code = code;
    }

    public static String getUrl(int bgId) {
        if (bgId == NORMAL.code) {
            return "https://images.example/Fiy0cXvpFK0zMXS7Df5QxJ2TGu7Q";
        }
        if (bgId == WEDDING.code) {
            return "https://images.example/Flps8QsEVVc00ODiY4l4zFjlpHAe";
        }
        // Any id other than the two known codes yields an empty string rather than null.
        return "";
    }
}
