/*
 * Static holder for process-wide state set at startup: the Application and debug flag passed to
 * init, plus one mutable AppInfo that setAppInfo overwrites in place. getApplication returns null
 * until init has run. Also turns a view gray, or back, by drawing it through a hardware layer
 * whose paint carries a color-matrix filter.
 */
package com.talvavia.lib.baseutil;

import android.app.Application;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 基础 util
 * Application 作为全局变量，需要初始化以后才能使用
 */
public class BaseUtil {

    //app 信息
    private static final AppInfo appInfo = new AppInfo();
    private static Application application;
    private static boolean debug = false;

    //必须要先调用 init，再使用
    public static void init(Application application, boolean debug) {
        BaseUtil.application = application;
        BaseUtil.debug = debug;
    }

    public static Application getApplication() {
        return application;
    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static void setAppInfo(String version, long versionCode, String channel) {
        // getAppInfo hands out this same instance, so every holder of it sees the update.
        BaseUtil.appInfo.version = version;
        BaseUtil.appInfo.versionCode = versionCode;
        BaseUtil.appInfo.channel = channel;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * 置灰显示
     */
    public static void applyGrayFilter(View view) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setScale(2, 1.5f, 2, 1);
        // Saturation 0 maps every color to its gray luminance, and the view shows it because it is
        // drawn through a layer that uses this paint.
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 清除置灰显示
     */
    public static void clearGrayFilter(View view) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setScale(1, 1, 1, 1);
        // Saturation 1 is the identity matrix, so colors look normal again while the view stays on
        // a hardware layer.
        colorMatrix.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
