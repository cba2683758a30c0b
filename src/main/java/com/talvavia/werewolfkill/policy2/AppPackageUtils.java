/*
 * Wraps PackageManager lookups in static caches that last for the process: launch intents by
 * package name, package info by name and flags, and installed packages by flags. A cache hit needs
 * a non-null or non-empty cached value, so missing results are fetched again on the next call.
 * Nothing in this class removes entries, so later installs or updates are not seen for keys
 * already cached.
 */
package com.talvavia.werewolfkill.policy2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppPackageUtils {
    private static HashMap<Integer, List<PackageInfo>> installedPackagesCache = new HashMap();
    private static HashMap<Integer, List<ApplicationInfo>> installedAppsCache = new HashMap();
    private static HashMap<String, PackageInfo> packageInfoCache = new HashMap();
    private static HashMap<String, Intent> launchIntentCache = new HashMap();

    public static Intent getLaunchIntent(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent;
            // A null intent is stored but not treated as a hit, so a package without a launcher
            // entry is queried every time.
            if (launchIntentCache.containsKey(packageName) && launchIntentCache.get(packageName) != null) {
                intent = launchIntentCache.get(packageName);
                return intent;
            } else {
                intent = packageManager.getLaunchIntentForPackage(packageName);
                launchIntentCache.put(packageName, intent);
                return intent;
            }
        } catch (Exception e) {
            // Any failure, such as a null context, yields null instead of throwing.
            return null;
        }
    }

    public static PackageInfo getPackageInfo3(Context context, String packageName, int flags) throws PackageManager.NameNotFoundException {
        // The same package with different flags gets separate entries, e.g. "pkg:0" and "pkg:64".
        String key = packageName + ":" + flags;
        if (packageInfoCache.containsKey(key) && packageInfoCache.get(key) != null) {
            return packageInfoCache.get(key);
        } else {
            PackageManager pkm = context.getPackageManager();
            // A NameNotFoundException propagates to the caller and leaves the cache untouched.
            PackageInfo packageInfo = pkm.getPackageInfo(packageName, flags);
            packageInfoCache.put(key, packageInfo);
            return packageInfo;
        }
    }

    public static List<PackageInfo> getInstalledPackages3(Context context, int flags) {
        List list;
        if (installedPackagesCache.containsKey(flags) && ((List) installedPackagesCache.get(flags)).size() > 0) {
            list = (List) installedPackagesCache.get(flags);
            return list;
        } else {
            PackageManager pkm = context.getPackageManager();
            list = pkm.getInstalledPackages(flags);
            // A copy is cached and returned, so every later hit for these flags hands out this
            // same list instance.
            List target = new ArrayList(list);
            installedPackagesCache.put(flags, target);
            return target;
        }
    }
}
