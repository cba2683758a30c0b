/*
 * Reports screen size and density captured once at class load, system bar heights looked up in the
 * platform's dimension resources, and a view's top inset from its window insets, falling back to
 * the resource height before the view is attached.
 */
package com.talvavia.werewolfkill.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.talvavia.werewolfkill.util.deviceid.DeviceIdUtil;

/**
 * 设备信息：屏幕尺寸、状态栏/导航栏高度、设备 id
 */
public class DeviceUtil {

    /**
     * Whole-display metrics read once at class load; the public fields below keep these first
     * values, and nothing in this class updates them later, for example after rotation.
     */
    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    public static int screenWidth = METRICS.widthPixels;
    public static int screenHeight = METRICS.heightPixels;
    public static int SCREEN_WIDTH = screenWidth;
    public static float density = METRICS.density;

    public static String getDeviceId() {
        return DeviceIdUtil.getDeviceId();
    }

    /**
     * Looks up an "android" dimen by name in the given context's resources, then in system
     * resources; if neither has it, 0 is returned rather than an exception.
     */
    @SuppressLint({"InternalInsetResource", "DiscouragedApi"})
    private static int getSystemDimen(Context context, String name) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        if (id <= 0) {
            id = Resources.getSystem().getIdentifier(name, "dimen", "android");
            resources = Resources.getSystem();
        }
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getStatusBarHeight(View view) {
        return getStatusBarHeight(view.getContext());
    }

    public static int getStatusBarHeightOf(View view) {
        return getStatusBarHeight(view);
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    /**
     * 窗口顶部被系统栏占用的高度；view 还没有挂到窗口上时取状态栏高度
     */
    public static int getTopInset(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = view.getRootWindowInsets();
            // A zero top inset also falls back to the status bar height from resources.
            if (insets != null && insets.getSystemWindowInsetTop() > 0) {
                return insets.getSystemWindowInsetTop();
            }
        }
        return getStatusBarHeight(view);
    }

    /**
     * 顶部安全区高度：状态栏与刘海（DisplayCutout）中较高的一个
     */
    public static int getTopSafeAreaHeight(View view) {
        int top = getTopInset(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = view.getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    // With a notch taller than the status bar, for example a 72 px status bar and
                    // a 96 px cutout, the result is 96.
                    top = Math.max(top, cutout.getSafeInsetTop());
                }
            }
        }
        return top;
    }
}
