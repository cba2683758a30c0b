/*
 * Disposes RxJava subscriptions and skips any that are null or already disposed.
 */
package com.talvavia.lib.baseutil;

import io.reactivex.disposables.Disposable;

/**
 * 释放资源，传入 null 或已释放的对象时不做处理
 */
public class FreeUtil {

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void release(Disposable disposable) {
        // Same as dispose under another name.
        dispose(disposable);
    }
}
