/*
 * Converts dp to pixels and reads display sizes from WindowManager, telling the real panel size
 * apart from the area left for the app. dpToPx caches the density on first use, and isLongScreen
 * caches its answer for the life of the process, so both keep the values seen at their first call.
 */
package com.talvavia.lib.baseutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.talvavia.lib.baseutil.base.BaseApplication;

public class ScreenUtil {

  public static String logTag = "ScreenUtil";

  public static float density;

  public static int dpToPx(float dp) {
    // The negated test also catches NaN, so the density is fetched whenever it is still zero or
    // unset.
    if (!(density > 0)) {
      density = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
    }
    // Adding 0.5 before truncation rounds half up for positive values: 10dp at density 2.75 is
    // 27.5, which becomes 28.
    return (int) (dp * density + 0.5f);
  }

  /**
   * 获取屏幕高度
   */
  public static int getDisplayHeight(Context ctx) {
    WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    // getMetrics reports the app's usable area, which can be shorter than the panel when system
    // bars take space.
    display.getMetrics(outMetrics);
    return outMetrics.heightPixels;
  }

  public static int getScreenHeight() {
    WindowManager wm =
            (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    Point outSize = new Point();
    display.getSize(outSize);
    int height = outSize.y;
    Log.d(logTag, "getScreenHeight " + height);
    return height;
  }

  public static int getScreenWidth() {
    WindowManager wm =
            (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    Point outSize = new Point();
    display.getSize(outSize);
    int width = outSize.x;
    Log.d(logTag, "getScreenWidth " + width);
    return width;
  }

  private static volatile boolean sizeChecked;
  private static volatile boolean largeScreen;

  /**
   * 判断是否是长屏
   */
  public static synchronized boolean isLongScreen(Context context) {
    // Only the first call computes; later calls return the cached flag even with a different
    // context or display.
    if (sizeChecked) {
      return largeScreen;
    }
    sizeChecked = true;
    largeScreen = false;
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    if (windowManager != null) {
      Display display = windowManager.getDefaultDisplay();
      Point point = new Point();
      display.getRealSize(point);
      float maxLen, minLen;
      if (point.x < point.y) {
        minLen = point.x;
        maxLen = point.y;
      } else {
        maxLen = point.x;
        minLen = point.y;
      }
      // Sorting the sides makes the ratio independent of orientation: 1080x2160 gives 2.0 and
      // counts as long, while 1080x1920 gives about 1.78 and does not.
      float ratio = maxLen / minLen;
      if (ratio >= 1.97f) {
        largeScreen = true;
      }
    }
    return largeScreen;
  }

  /**
   * 是否有导航栏：屏幕实际高度大于应用可用高度（两者之差即导航栏）
   */
  public static boolean hasNavigationBar(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (wm == null) {
      return false;
    }
    Display display = wm.getDefaultDisplay();
    Point realSize = new Point();
    Point size = new Point();
    display.getRealSize(realSize);
    display.getSize(size);
    // Compares the longer sides so orientation does not matter: a real height of 2340 against a
    // usable 2200 means a bar takes 140 pixels.
    return Math.max(realSize.x, realSize.y) > Math.max(size.x, size.y);
  }

  /**
   * context 所在的 Activity 是否为全屏窗口（FLAG_FULLSCREEN）
   */
  public static boolean isFullScreen(Context context) {
    Activity activity = ContextUtil.getActivity(context);
    if (activity == null) {
      return false;
    }
    int flags = activity.getWindow().getAttributes().flags;
    return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
  }
}
