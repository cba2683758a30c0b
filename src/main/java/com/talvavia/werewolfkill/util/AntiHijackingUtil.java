/*
 * Checks whether the foreground app is one the code accepts, so that the user can be warned.
 * isTopAppTrusted builds a list of system packages plus one fixed name. It then finds the top
 * package through getRunningTasks below API 21, or through getTopProcessName from 21 on.
 * isTopHomeLauncher compares the top task's package with every package that answers the HOME
 * intent, and isKeyguardLocked reports the lock screen. The methods hold no state and can be
 * called in any order.
 */
package com.talvavia.werewolfkill.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 反劫持的工具类。
 */
public class AntiHijackingUtil {

    public static void prepare(Context context) {
    }

    /**
     * 获取当前前台app包名，同时检测当前前台app是否可信，安全的。
     * 可信：可信列表内的app。包括：
     * <ul>
     * <li>app本身。</li>
     * <li>系统安装的应用。</li>
     * <li>微信。</li>
     * </ul>
     *
     * @param context context {@link android.app.Application}或{@link android.app.Activity}
     * @return true：当前前台app可信，前台activity安全。
     */
    public static boolean isTopAppTrusted(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also returns apps that were uninstalled but still have their
        // data directories.
        List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(applicationInfos, new ApplicationInfo.DisplayNameComparator(packageManager));
        List<String> trustedPackages = new ArrayList<>();
        for (ApplicationInfo applicationInfo : applicationInfos) {
            // Only packages with FLAG_SYSTEM set, meaning they are part of the system image, are
            // added to trustedPackages.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                trustedPackages.add(applicationInfo.packageName);
            }
        }
        // This fixed package name is appended after the system ones, so it passes even when it is
        // installed as a normal app.
        trustedPackages.add("com.tencent.mm");

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int currentVersionCode = 0;
        try {
            // Build.VERSION.SDK holds the API level as text; for example, "28" parses to 28 and
            // selects the process-based branch below.
            currentVersionCode = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            // 版本号无法解析时按旧版本处理
        }
        String currentTopAppPkgName = "";
        // From API 21 on, getRunningTasks no longer reports other apps' tasks, so the code scans
        // running processes instead.
        if (currentVersionCode < 21) {
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            currentTopAppPkgName = runningTasks.get(0).topActivity.getPackageName();
        } else {
            currentTopAppPkgName = getTopProcessName(context);
        }

        // A null name, meaning no foreground process matched, skips both checks and ends in false.
        if (currentTopAppPkgName != null) {
            // The app's own package passes before the list is searched.
            if (currentTopAppPkgName.equals(context.getPackageName())) {
                return true;
            }

            for (String trustedPackage : trustedPackages) {
                if (trustedPackage.equals(currentTopAppPkgName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the process name of the first running process whose importance is
     * IMPORTANCE_FOREGROUND and whose processState field reads 2, or null if none matches.
     * processState is not public API, so it is read by reflection. The process name equals the
     * package name only for an app's default process.
     */
    private static String getTopProcessName(Context context) {
        String pkgName = null;
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Field field = null;
        try {
            // If the lookup fails, field stays null; getInt below then throws, the exception is
            // caught, no process matches, and the method returns null.
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo topProcess = null;
        for (int i = 0; i < processes.size(); i++) {
            ActivityManager.RunningAppProcessInfo currentProcess = processes.get(i);
            // Processes outside the foreground importance class are skipped before any reflective
            // read.
            if (currentProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                continue;
            }
            Integer stateCode;
            try {
                stateCode = field.getInt(currentProcess);
            } catch (Exception e) {
                e.printStackTrace();
                stateCode = null;
            }
            // 2 为 processState 中表示前台顶部进程的值
            if (stateCode != null && stateCode == 2) {
                topProcess = currentProcess;
                // The loop stops at the first match, so any later foreground processes are never
                // examined.
                break;
            }
        }
        if (topProcess != null) {
            pkgName = topProcess.processName;
        }
        return pkgName;
    }

    /**
     * 获取手机桌面（Launcher）的包名列表。
     */
    private static List<String> getLauncherPackages(Context context) {
        List<String> packages = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps only HOME activities that also declare CATEGORY_DEFAULT; when
        // more than one launcher is installed, all of them are collected.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            packages.add(resolveInfo.activityInfo.packageName);
        }
        return packages;
    }

    /**
     * 判断当前处于手机桌面页面。
     */
    public static boolean isTopHomeLauncher(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String topActivityPackage = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        List<String> launcherPackages = getLauncherPackages(context);
        return launcherPackages.contains(topActivityPackage);
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // inKeyguardRestrictedInputMode returns true while the lock screen restricts input.
        return keyguardManager.inKeyguardRestrictedInputMode();
    }
}
