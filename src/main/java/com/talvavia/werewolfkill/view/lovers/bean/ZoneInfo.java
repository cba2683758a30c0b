/*
 * Holds a day count, the current ring id, an array of ring ids and a love value.
 */
package com.talvavia.werewolfkill.view.lovers.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class ZoneInfo {
    public int days;
    public int current_ringid;
    public int[] rings;
    public int love_value;
}
