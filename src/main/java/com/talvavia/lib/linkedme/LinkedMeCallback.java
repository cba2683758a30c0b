/*
 * Single-method listener that LinkedMeUtil.notifyCallback runs after MiddleActivity has parsed a
 * link intent.
 */
package com.talvavia.lib.linkedme;

public interface LinkedMeCallback {
    /**
     * 返回结果
     */
    void onComplete();
}
