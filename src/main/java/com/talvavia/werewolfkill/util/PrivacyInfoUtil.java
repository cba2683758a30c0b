/*
 * Each getter first checks the privacy agreement through isAgreed. The Android ID is then read
 * once and kept for the process, while the device ID is taken from DeviceIdUtil on every call.
 */
package com.talvavia.werewolfkill.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.app.WKApplicationHelper;
import com.talvavia.werewolfkill.util.deviceid.DeviceIdUtil;

/**
 * 涉及隐私的设备信息：用户同意隐私政策之前一律返回空串，不去读取
 */
public class PrivacyInfoUtil {

    /**
     * Stays null until the first read after agreement, so a call made before agreement caches
     * nothing.
     */
    private static String androidId;

    private static boolean isAgreed(Context context) {
        return context != null && WKApplicationHelper.isPrivacyAgreed(context);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (!isAgreed(context)) {
            return "";
        }
        if (androidId == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null from Settings is stored as "" so the lookup is not repeated.
            androidId = id == null ? "" : id;
        }
        return androidId;
    }

    public static String getDeviceId() {
        if (!isAgreed(WKApplication.getInstance())) {
            return "";
        }
        return DeviceIdUtil.getDeviceId();
    }

    /**
     * 登录、续期时上报的设备信息（device_id）
     */
    public static String getPrivacyInfo() {
        return getDeviceId();
    }
}
