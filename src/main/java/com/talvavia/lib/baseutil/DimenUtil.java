/*
 * Converts between dp, sp and pixels using the system display density. The int results round half
 * up, and the other method names only forward to these.
 */
package com.talvavia.lib.baseutil;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp / sp / px 换算，按屏幕密度计算，结果四舍五入
 */
public class DimenUtil {

    private static float density() {
        // Resources.getSystem() gives the system-wide display metrics, not those of an app's own
        // configuration.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds the result, so 10dp at density 2.75 is 27.5 + 0.5,
        // which becomes 28px.
        return (int) (dp * density() + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static float dp2pxFloat(float dp) {
        return dp * density();
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static float dpToPxFloat(float dp) {
        return dp2pxFloat(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        return (int) (px / density() + 0.5f);
    }

    public static int pxToDp(float px) {
        return px2dp(px);
    }

    public static float floatPxToDp(float px) {
        return px / density();
    }

    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    public static int dp2Px(float dp) {
        return dp2px(dp);
    }
}
