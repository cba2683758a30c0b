/*
 * Two plain integer fields, add_coin and family_total_coin, zero until assigned.
 */
package com.talvavia.werewolfkill.view.family.mine.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class SignBean {
    public int add_coin;
    public int family_total_coin;
}
