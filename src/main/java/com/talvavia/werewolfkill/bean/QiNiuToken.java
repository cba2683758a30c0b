/*
 * Wraps one token string and carries no other data.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class QiNiuToken {
    public String token;
}
