/*
 * Setting kinds sent to setFlag by code; PrivacyActivity's noble switch uses BLACKLIST, code 1.
 */
package com.talvavia.werewolfkill.view.settings;

public enum SettingsType {

    BLACKLIST(1);

    public int code;

    SettingsType(int code){
        this.code = code;
    }
}
