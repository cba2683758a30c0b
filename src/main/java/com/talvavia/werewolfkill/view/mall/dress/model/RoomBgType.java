/*
 * Room background kinds with codes; getUrl maps a code to its asset address and returns an empty
 * string for any other code, such as 3.
 */
package com.talvavia.werewolfkill.view.mall.dress.model;

public enum RoomBgType {
    NORMAL(1),
    WEDDING(2);

    public int code;

    RoomBgType(int code) {
        this.code = code;
    }

    public static String getUrl(int code) {
        if (code == NORMAL.code) {
            return "https://assets.example/wolf__Ftl5exkgOGSvT8c-3JYPSMKLY1RI";
        } else if (code == WEDDING.code) {
            return "https://assets.example/wolf__Fmh6_N5JNsvH7Wwn9LAlqoRBaldp";
        }

        return "";
    }
}
