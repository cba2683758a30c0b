/*
 * Builds and caches the app's device ID. The ID is an ANDROID_ID-based or random base joined to a
 * uuid_ part, stored in preferences and mirrored to a file through UuidUtil. getDeviceId lazily
 * runs initDeviceId, which prefers the stored value and only builds a new one when none is stored.
 * The emulator-name or Xposed prefix is added on each call and is never written to storage.
 */
package com.talvavia.werewolfkill.util.deviceid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.PrivacyInfoUtil;

/**
 * 这里实现不同方案的设备ID
 */
public class DeviceIdUtil {

    private static String deviceId = "";

    private static String uuid = "";

    // 懒加载生成的基础设备ID（ANDROID_ID 或随机值）
    private static String cachedDeviceId;

    public static String getDeviceId() {
        // deviceId stays empty until init runs, so init runs again only if the stored ID itself
        // came back empty.
        if (TextUtils.isEmpty(deviceId)) {
            initDeviceId();
        }
        return getEmulatorPrefix() + deviceId;
    }

    /**
     * Xposed counts as present when the class path string mentions XposedBridge or the system
     * class loader can load the XposedBridge class; otherwise it returns false.
     */
    private static boolean isXposedPresent() {
        String classPath = System.getProperty("java.class.path", ".");
        if (classPath.contains("XposedBridge")) {
            return true;
        }
        try {
            Class.forName("de.robv.android.xposed.XposedBridge", true,
                    ClassLoader.getSystemClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // 模拟器或Xposed环境下给ID加上前缀
    private static String getEmulatorPrefix() {
        // The emulator name takes precedence, and Xposed is only checked when the name is empty;
        // either way the marker is joined to the ID with an underscore.
        if (!TextUtils.isEmpty(EmulatorManager.getInstance().getEmulatorName()))
            return EmulatorManager.getInstance().getEmulatorName() + "_";
        else if (isXposedPresent())
            return "XposedBridge" + "_";
        return "";
    }

    public static String getUuidDeviceId() {
        // The uuid_ prefix is what syncUuid's pattern later looks for to pull this part back out
        // of a stored ID.
        if (TextUtils.isEmpty(uuid))
            uuid = "uuid_" + UuidUtil.getUuid();
        return uuid;
    }

    private static String getCachedDeviceId() {
        // Null, not empty, marks the uncomputed state, and generateDeviceId never returns an empty
        // string, so the base is computed at most once per process.
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        } else {
            cachedDeviceId = generateDeviceId();
            return cachedDeviceId;
        }
    }

    private static String buildDeviceId() {
        // For example, base "android_abc" and uuid "123" give "android_abc_uuid_123".
        return getCachedDeviceId() + "_" + getUuidDeviceId();
    }

    /**
     * The base comes from ANDROID_ID when it is usable; otherwise it is a string of at least 18
     * characters built from a timestamp plus random digits.
     */
    private static String generateDeviceId() {
        String deviceId;
        Context context = WKApplication.getInstance();

        String did = "";

        // 已经有了ID，就不去浪费资源生成了
        if (TextUtils.isEmpty(did)) {
            did = getAndroidIdDeviceId(context);
        }
        // 还没有还是生成一个随机的吧
        if (TextUtils.isEmpty(did)) {
            deviceId = UuidUtil.generateUuidFromTime();
        } else {
            deviceId = did;
        }

        return deviceId;
    }

    /**
     * Returns "" when the value is empty, is one of the listed invalid values, or the lookup
     * throws, which sends generateDeviceId to its random fallback.
     */
    private static String getAndroidIdDeviceId(Context context) {
        try {
            String androidId = PrivacyInfoUtil.getAndroidId(context);
            // 过滤已知的无效ANDROID_ID
            if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId) || "0000000000000000".equals(androidId)) {
                WSLogUtil.logInfo("getAndroidId isInvalid = " + androidId);
            } else {
                return "android_" + androidId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The stored ID wins; a new one is built and saved only when the prefs key is empty.
     */
    private static void initDeviceId() {
        WSLogUtil.logInfo("initDeviceId for android " + Build.VERSION.SDK_INT);

        String did = "";
        // 读缓存获得ID
        if (TextUtils.isEmpty(did)) {
            did = PrefUtil.getInstance().getString("wolfkillddd", "");
            if (TextUtils.isEmpty(did)) {
                did = buildDeviceId();
                PrefUtil.getInstance().putString4("wolfkillddd", did);
            }
        }

        // 写回缓存，并同步ID中的uuid部分到文件
        deviceId = did;
        // The ID is written back even when it was just read. syncUuid then copies its uuid_ suffix
        // to the file when the cached value differs, so a lost file is restored from prefs.
        PrefUtil.getInstance().putString4("wolfkillddd", did);
        UuidUtil.syncUuid(did);
    }
}
