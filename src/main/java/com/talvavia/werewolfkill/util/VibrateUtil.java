/*
 * Fires short haptic feedback through the system Vibrator obtained from the application context.
 */
package com.talvavia.werewolfkill.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.talvavia.werewolfkill.app.WKApplication;

public class VibrateUtil {
    public static void vibrateClick() {
        // API 29 and up plays the predefined tick effect; older versions fall back to a 15 ms
        // one-shot pulse through vibrateTick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Vibrator vibrator = (Vibrator) WKApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK));
        } else {
            vibrateTick();
        }
    }

    public static void vibrateLong() {
        Vibrator vibrator = (Vibrator) WKApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // A single 400 ms pulse through the one-argument vibrate call.
        vibrator.vibrate(400);
    }

    public static void vibrateTick() {
        Vibrator vibrator = (Vibrator) WKApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(15);
    }


}
