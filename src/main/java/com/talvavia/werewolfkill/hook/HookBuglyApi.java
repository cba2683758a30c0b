/*
 * Returns the Android ID from PrivacyInfoUtil in lower case. It gives "fail" for a null context,
 * and the text "null" when the lookup returns null.
 */
package com.talvavia.werewolfkill.hook;

import android.content.Context;

import com.tencent.bugly.proguard.x_2;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.PrivacyInfoUtil;

public class HookBuglyApi {
    public static String getBuglyDeviceId(Context context) {
        String undef = "fail";
        if (context == null)
            return undef;
        try {
            WSLogUtil.logInfoTagged("HookApi", "HookBuglyApi! e");
            undef = PrivacyInfoUtil.getAndroidId(context);
            WSLogUtil.logInfoTagged("HookApi", "HookBuglyApi! e: " + undef);
            if (undef == null)
                undef = "null";
            else
                undef = undef.toLowerCase();
        } catch (Throwable th) {
            if (!x_2.a(th))
                x_2.a("Failed to get AID.");
        }
        // If the lookup threw, undef still holds "fail". If a later step threw, it holds the ID
        // exactly as fetched.
        return undef;
    }
}
