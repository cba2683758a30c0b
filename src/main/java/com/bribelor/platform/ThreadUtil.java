/*
 * Static helpers that run tasks either one at a time on a dedicated named thread or through the
 * shared UIRunner from HwProvider.
 */
package com.bribelor.platform;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    private static final ExecutorService serialPool = Executors.newFixedThreadPool(1, new HWNamedThreadFactory("ThreadUtil"));
    private static final ExecutorService cachedPool = Executors.newCachedThreadPool(new HWNamedThreadFactory("ThreadUtil"));

    public static void runSerial(Runnable runnable) {
        // Tasks run in submission order on one thread; the returned Future is dropped, so a task's
        // exception is not reported here.
        serialPool.submit(runnable);
    }


    /**
     * 交给 UIRunner 运行
     *
     * @param runnable 运行
     */
    public static void runOnUi(Runnable runnable) {
        HwProvider.getHw().getUiRunner().post(runnable);
    }

    /**
     * 交给 UIRunner 运行
     *
     * @param runnable    运行
     * @param delayMillis 延迟运行时间
     */
    public static void runOnUiDelayed(Runnable runnable, long delayMillis) {
        HwProvider.getHw().getUiRunner().postDelayed(runnable, delayMillis);
    }
}
