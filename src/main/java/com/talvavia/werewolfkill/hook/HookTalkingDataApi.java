/*
 * Logs, then reads the Android ID through PrivacyInfoUtil and returns it, with an empty result
 * turned into null.
 */
package com.talvavia.werewolfkill.hook;

import android.content.Context;
import android.text.TextUtils;

import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.PrivacyInfoUtil;

public class HookTalkingDataApi {
    public static String getTalkingDataId(Context context) {
        WSLogUtil.logInfoTagged("HookApi", "HookTalkingDataApi! e");
        String androidId = PrivacyInfoUtil.getAndroidId(context);
        WSLogUtil.logInfoTagged("HookApi", "HookTalkingDataApi! e: " + androidId);
        // TextUtils.isEmpty is true for both null and "", so callers get either null or a
        // non-empty ID.
        return TextUtils.isEmpty(androidId) ? null : androidId;
    }


}
