/*
 * Holds a token string, its expire value and a private map key.
 */
package com.talvavia.werewolfkill.bean.dto;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class TrtcToken {
    public String private_map_key;
    public long expire;
    public String token;
}
