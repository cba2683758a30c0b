/*
 * Runs work on background pools or through the main thread's Handler, and tells whether the caller
 * is on the main thread. Both pools name their threads through NamedThreadFactory, so a thread's
 * name shows which pool created it.
 */
package com.talvavia.lib.baseutil;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程相关的工具方法
 */
public class ThreadUtil {


  /**
   * A cached pool starts threads on demand with no upper limit and reuses idle ones.
   */
  private static final ExecutorService ioExecutor = Executors.newCachedThreadPool(new NamedThreadFactory("wk-io"));

  private static final ExecutorService calculateExecutor = Executors.newFixedThreadPool(2, new NamedThreadFactory("wk-calculate"));

  public static Handler mainHandler = new Handler(Looper.getMainLooper());

  public static boolean isMainThread() {
    return Looper.getMainLooper() == Looper.myLooper();
  }

  /**
   * 在io线程中运行方法
   */
  public static void runOnIoThread(Runnable runnable) {
    // The returned Future is dropped, so an exception thrown by the runnable stays inside it and
    // is not reported.
    ioExecutor.submit(runnable);
  }

  /**
   * 在主线程中运行方法
   */
  public static void runOnMainThread(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    // Always posts, even when called on the main thread, so the runnable runs after the current
    // message rather than inline.
    mainHandler.post(runnable);
  }

  /**
   * 多少毫秒后在主线程中运行
   */
  public static void runOnMainThreadDelayed(int delayMS, Runnable runnable) {
    if (runnable == null) {
      return;
    }
    mainHandler.postDelayed(runnable, delayMS);
  }

  static class NamedThreadFactory implements ThreadFactory {
    /**
     * Static, so one counter numbers threads across every factory: the first io thread may be
     * wk-io-0 and the next calculate thread wk-calculate-1.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);

    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
      this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
      Thread thread = defaultFactory.newThread(r);
      thread.setName(namePrefix + "-" + threadCounter.getAndIncrement());
      return thread;
    }
  }
}
