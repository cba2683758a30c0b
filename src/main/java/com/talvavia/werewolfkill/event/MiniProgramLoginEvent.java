/*
 * Carries one public code string, set by the constructor and passed through as given, null
 * included.
 */
package com.talvavia.werewolfkill.event;

public class MiniProgramLoginEvent {
    public String code;

    public MiniProgramLoginEvent(String code) {
        this.code = code;
    }
}
