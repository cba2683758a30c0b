/*
 * Default Hw whose runner waits out each task's delay on a cached pool, then passes the task to
 * one single-thread executor. Delays never block one another, and posted tasks still run one at a
 * time.
 */
package com.bribelor.platform;

import com.bribelor.platform.exec.UIRunner;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class  HwDefault implements Hw {

    private final Executor mWorks = Executors.newCachedThreadPool();

    private final UIRunner uiRunner = new UIRunner() {

        private final Executor executor = Executors.newSingleThreadExecutor();

        // Sleeps only for a positive delay; if interrupted, it prints the trace and posts the task
        // early.
        private void wait(long millis, long r, Runnable runnable) {
            if (millis > 0) {
                try {
                    Thread.sleep(r);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            executor.execute(runnable);
        }

        @Override
        public void post(Runnable runnable) {
            postDelayed(runnable, 0);
        }

        @Override
        public void postDelayed(Runnable runnable, long millis) {
            // Negative delays clamp to zero, so postDelayed(task, -5) skips the sleep and posts at
            // once.
            final long r = millis > 0 ? millis : 0 ;

            mWorks.execute(() -> {
                wait(r, millis, runnable);
            });
        }
    };

    @Override
    public UIRunner getUiRunner() {
        return uiRunner;
    }
}
