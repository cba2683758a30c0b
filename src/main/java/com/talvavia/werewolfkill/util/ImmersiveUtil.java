/*
 * Sets system UI visibility flags on a window's decor view: one mode draws content under a visible
 * status bar, the other hides both system bars, and the focus helper reapplies full screen
 * whenever the window gains focus.
 */
package com.talvavia.werewolfkill.util;

import android.view.View;

/**
 * 沉浸式 / 全屏
 */
public class ImmersiveUtil {

    /**
     * 内容延伸到状态栏下面，状态栏保持显示
     */
    public static void enableImmersive(View decorView) {
        // Existing flags are kept by OR-ing, whereas enableFullscreen replaces the whole set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 全屏：隐藏状态栏和导航栏，从边缘滑动时临时显示
     */
    public static void enableFullscreen(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 窗口获得焦点时重新进入全屏（系统栏被临时唤出后会恢复）
     */
    public static void enableImmersiveIf(View decorView, boolean hasFocus) {
        if (hasFocus) {
            enableFullscreen(decorView);
        }
    }
}
