/*
 * Shows the anti_hijack_tip only when the foreground app fails isTopAppTrusted, is not a launcher,
 * and is not behind the lock screen.
 */
package com.talvavia.werewolfkill.util;

import android.content.Context;

import com.talvavia.werewolfkill.R;

final class TopAppCheckTask implements Runnable {

    /**
     * Must be set before run, because all three checks use it.
     */
    Context context;

    @Override
    public void run() {
        boolean topAppTrusted = AntiHijackingUtil.isTopAppTrusted(context);
        boolean topHomeLauncher = AntiHijackingUtil.isTopHomeLauncher(context);
        boolean keyguardLocked = AntiHijackingUtil.isKeyguardLocked(context);
        if (!topAppTrusted && !topHomeLauncher && !keyguardLocked) {
            ToastUtil.showTip(ResUtil.getFormattedString(R.string.anti_hijack_tip, R.string.app_name));
        }
    }
}
