/*
 * Receives a callback when ActivityHelper counts no started activities left.
 */
package com.talvavia.werewolfkill.common.activity;

public interface OnAppStatusListener {
    void onAppBackground();
}
