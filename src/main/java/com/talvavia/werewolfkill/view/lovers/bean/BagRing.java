/*
 * Data holder whose one public map ties string keys to integer values.
 */
package com.talvavia.werewolfkill.view.lovers.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.HashMap;

@AntiProGuard
public class BagRing {
    public HashMap<String, Integer> ring;
}
