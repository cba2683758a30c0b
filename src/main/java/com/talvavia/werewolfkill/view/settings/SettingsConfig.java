/*
 * Response body of the self-config request; a hide_noble above zero starts PrivacyActivity's noble
 * switch unchecked.
 */
package com.talvavia.werewolfkill.view.settings;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class SettingsConfig {
    public int hide_noble;
}
