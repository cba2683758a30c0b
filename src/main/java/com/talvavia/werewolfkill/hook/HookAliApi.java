/*
 * Reads the Android ID through PrivacyInfoUtil and returns it only when it is non-empty and
 * matches none of three fixed values, otherwise an empty string. A Throwable is swallowed and the
 * last held value is returned.
 */
package com.talvavia.werewolfkill.hook;

import android.content.Context;
import android.text.TextUtils;

import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.PrivacyInfoUtil;

public class HookAliApi {
    public static String getAliDeviceId(Context context) {
        String undef = "";
        try {
            WSLogUtil.logInfoTagged("HookApi", "HookAliApi! e");
            undef = PrivacyInfoUtil.getAndroidId(context);
            WSLogUtil.logInfoTagged("HookApi", "HookAliApi! e: " + undef);
            // The comparison ignores case, so the fixed values are rejected in either letter case.
            if (!TextUtils.isEmpty(undef) && !undef.equalsIgnoreCase("a5f5faddde9e9f02") && !undef.equalsIgnoreCase("8e17f7422b35fbea") && !undef.equalsIgnoreCase("0000000000000000")) {
                return undef;
            }
            return "";
        } catch (Throwable th) {
        }
        // Reached only after a Throwable. It returns the empty string if the ID lookup threw, or
        // the raw ID if the logging after it threw.
        return undef;
    }
}
