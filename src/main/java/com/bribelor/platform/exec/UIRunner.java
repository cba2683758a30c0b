/*
 * Posts runnables for later execution, either immediately or after a delay in milliseconds.
 */
package com.bribelor.platform.exec;

public interface UIRunner {

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);
}
