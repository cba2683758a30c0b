/*
 * Reads package data for the running app and checks whether other apps are installed. The version
 * code and name come from HookOsPrivacyApi.getPackageInfo2 for the app's own package;
 * name-not-found is logged and gives 0 or "". The channel comes from the CHANNEL meta-data entry.
 * The intent check is false when no activity resolves; the package check is false on null or any
 * exception.
 */
package com.talvavia.lib.baseutil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

/**
 * 包信息相关消息
 */
public class PkgUtil {

    /**
     * 获取 app 的 versionCode
     */
    public static long getVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            context.getApplicationContext().getPackageManager();
            PackageInfo info = com.talvavia.werewolfkill.hook.HookOsPrivacyApi.getPackageInfo2(context.getPackageName(), 0);
            // getLongVersionCode exists only from API 28, so older devices read the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = info.getLongVersionCode();
            } else {
                appVersionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            Log.e("getAppVersionCode", Log.getStackTraceString(localNameNotFoundException));
        }
        return appVersionCode;
    }

    /**
     * 获取 app 的 VersionName
     */
    public static String getVersionName(Context context) {
        String appVersionName = "";
        try {
            context.getApplicationContext().getPackageManager();
            appVersionName = com.talvavia.werewolfkill.hook.HookOsPrivacyApi.getPackageInfo2(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            Log.e("getAppVersionName", Log.getStackTraceString(localNameNotFoundException));
        }
        return appVersionName;
    }

    /**
     * 获取 channel 信息
     */
    public static String getChannel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo;
            {
                appInfo = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
            }
            // metaData is null when the app declares none, which throws here and ends in the
            // catch; a missing or empty CHANNEL value also returns null.
            String channel = appInfo.metaData.getString("CHANNEL");
            if (!StringUtil.isEmpty(channel)) {
                return channel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否安装支付宝
     */
    public static boolean isAlipayInstalled(Context context) {
        // Asks the package manager whether any activity handles a VIEW intent for this scheme URI;
        // a non-null component means an installed app claims it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 是否安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager();
            // Any exception, including name-not-found, counts as not installed.
            PackageInfo packageInfo = com.talvavia.werewolfkill.hook.HookOsPrivacyApi.getPackageInfo2("com.tencent.mm", 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
