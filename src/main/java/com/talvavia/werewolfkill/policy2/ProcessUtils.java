/*
 * Finds the name of the running process and caches lists of running app processes and tasks for
 * other code to read. getProcessName tries four sources in a fixed order (the Application API,
 * reflection on ActivityThread, /proc/<pid>/cmdline, then ActivityManager) and keeps the first
 * non-empty answer in a static field for later calls. The two list getters each keep their own
 * static list and timestamp, re-query ActivityManager through the WKApplication instance only when
 * the list is empty or older than ten minutes, and hand back that same shared list object.
 */
package com.talvavia.werewolfkill.policy2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.talvavia.werewolfkill.app.WKApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ProcessUtils {

    /**
     * Shared list refilled in place by getRunningAppProcesses2; callers get this object itself, so
     * a later refresh changes lists they already hold.
     */
    private static List<ActivityManager.RunningAppProcessInfo> processCache;
    /**
     * Wall-clock time in milliseconds of the last successful refill of processCache; only set
     * after addAll succeeds.
     */
    private static long processListTime;

    private static List<ActivityManager.RunningTaskInfo> taskCache;
    private static long taskListTime;

    /**
     * Starts as "" so the first getProcessName call resolves the name; once it holds a non-empty
     * value, no source is consulted again.
     */
    static String cachedProcessName = "";

    public static class ProcessInfo {
    }

    static {
        processCache = new ArrayList<>();
        taskCache = new ArrayList<>();
    }

    /**
     * A source counts as a miss when it returns null or "" (TextUtils.isEmpty covers both), and
     * the next source is tried.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameByApplication();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameByReflection();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameFromProc();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        // The manager result is stored even when it is "", so a failed lookup leaves the cache
        // empty and the next call walks the whole chain again.
        cachedProcessName = getProcessNameByManager(context);
        return cachedProcessName;
    }

    /**
     * Scans the running processes for one whose pid matches this process; returns "" if none
     * matches or if any step throws, including a null context or a null process list.
     */
    public static String getProcessNameByManager(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    Log.i("Process", "get process by manager + " + appProcess.processName);
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getProcessNameByReflection() {
        String currentProcessName = "";
        try {
            // Loads ActivityThread without initializing it (the false argument) and calls its
            // static currentProcessName; catching Throwable also covers a missing class or method,
            // which yields "".
            Class<?> cls = Class.forName(
                    "android.app.ActivityThread", false, Application.class.getClassLoader());
            Method declaredMethod = cls.getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);

            if (invoke instanceof String) {
                currentProcessName = (String) invoke;
            }
            Log.i("Process", "get process by invoke + " + currentProcessName);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return currentProcessName;
    }

    private static String getProcessNameByApplication() {
        // Application.getProcessName exists only from API 28 (P); below that "" is returned so the
        // caller moves on to reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Log.i("Process", "get process by application + " + Application.getProcessName());
            return Application.getProcessName();
        } else {
            return "";
        }
    }

    public static String getProcessNameFromProc() {
        BufferedReader reader = null;
        try {
            // For pid 1234 the path is /proc/1234/cmdline.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            // String.trim strips leading and trailing characters at or below U+0020, which
            // includes NUL padding after the name.
            return reader.readLine().trim();
        } catch (IOException e) {
            // Returns null rather than "" on read failure; getProcessName treats both the same.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses2() {

        // 1000 * 60 * 10 is 600000 ms, so a non-empty list younger than ten minutes is returned
        // without asking the system.
        if (processCache.size() > 0 && System.currentTimeMillis() - processListTime < 1000 * 60 * 10) {
            return processCache;
        }

        try {
            // Cleared before the system call, so if the call throws the list stays empty and the
            // timestamp is not updated, and the next call tries again.
            processCache.clear();
            ActivityManager am = (ActivityManager) WKApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            processCache.addAll(am.getRunningAppProcesses());
            processListTime = System.currentTimeMillis();
        } catch (Exception e) {
        }

        return processCache;
    }

    /**
     * maxNum only matters on a refresh; a cached list under ten minutes old is returned whatever
     * maxNum the caller passes now.
     */
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum) {

        if (taskCache.size() > 0 && System.currentTimeMillis() - taskListTime < 1000 * 60 * 10) {
            return taskCache;
        }

        try {
            // Same clear-then-refill rule as the process cache: any exception leaves an empty list
            // and forces a refresh next time.
            taskCache.clear();
            ActivityManager am = (ActivityManager) WKApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            taskCache.addAll(am.getRunningTasks(maxNum));
            taskListTime = System.currentTimeMillis();
        } catch (Exception e) {
        }

        return taskCache;
    }
}
