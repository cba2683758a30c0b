/*
 * Returns an empty string for any input, without reading the array.
 */
package com.talvavia.werewolfkill.hook;

public class HookNetEaseApi {
    public static String getNetEaseId(String[] strArr) {
        return "";
    }
}
