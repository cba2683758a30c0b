/*
 * Wraps the default thread factory and names each thread with the prefix, a dash and a sequence
 * number.
 */
package com.bribelor.platform;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class HWNamedThreadFactory implements ThreadFactory {
    /**
     * Static, so numbering is shared by every instance: two factories with the same prefix still
     * yield distinct names such as ThreadUtil-0 and ThreadUtil-1.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    private final ThreadFactory delegate = Executors.defaultThreadFactory();
    private final String namePrefix;

    public HWNamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);
        thread.setName(namePrefix + "-" + counter.getAndIncrement());
        return thread;
    }
}
