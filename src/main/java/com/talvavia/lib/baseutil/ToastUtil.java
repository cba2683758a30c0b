/*
 * Shows toasts from any thread using the application context. Every public variant ends in
 * showShort or showLong, which create the toast directly when called on the main thread and
 * otherwise post it to ThreadUtil's main Handler, since a toast needs a Looper thread.
 */
package com.talvavia.lib.baseutil;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

  /**
   * 在调试的时候，提示
   *
   * @param text 文本
   */
  public static void showIfDebug(String text) {
    // Whether debug-only messages show depends on BaseUtil.isDebug, which is checked on every
    // call.
    if (BaseUtil.isDebug()) {
      show(text);
    }
  }

  private static void showLongOnMainThread(String text) {
    Toast.makeText(BaseUtil.getApplication(), text, Toast.LENGTH_LONG).show();
  }

  private static void showShortOnMainThread(String text) {
    Toast.makeText(BaseUtil.getApplication(), text, Toast.LENGTH_SHORT).show();
  }

  public static void showById(int resId) {
    // ResUtil.getString throws Resources.NotFoundException for an unknown id, before any toast is
    // shown.
    showShort(ResUtil.getString(resId));
  }

  /**
   * 展示文本短时间
   *
   * @param text 文本
   */
  public static void show(String text) {
    showShort(text);
  }

  public static void show2(String text) {
    show(text);
  }

  public static void show(int resId) {
    showById(resId);
  }

  public static void showText(String text) {
    show(text);
  }

  public static void showMessage(String text) {
    show(text);
  }

  public static void showTip(String text) {
    show(text);
  }

  public static void showTextRes(int resId) {
    showById(resId);
  }

  public static void showRes(int resId) {
    showById(resId);
  }

  public static void showShort(int resId) {
    showById(resId);
  }

  /**
   * 展示文本长时间
   *
   * @param text 文本
   */
  public static void showLong(String text) {
    // Unlike showShort, this has no empty-text check, so an empty string still produces a toast.
    if (ThreadUtil.isMainThread()) {
      Toast.makeText(BaseUtil.getApplication(), text, Toast.LENGTH_LONG).show();
    } else {
      ThreadUtil.runOnMainThread(() -> ToastUtil.showLongOnMainThread(text));
    }
  }

  public static void showShort(String text) {
    // Null or empty text is ignored without any toast.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    if (ThreadUtil.isMainThread()) {
      Toast.makeText(BaseUtil.getApplication(), text, Toast.LENGTH_SHORT).show();
    } else {
      ThreadUtil.runOnMainThread(() -> ToastUtil.showShortOnMainThread(text));
    }
  }
}
