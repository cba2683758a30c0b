/*
 * Creates the HwDefault lazily on first request, checking again under the class lock so concurrent
 * first callers share one instance.
 */
package com.bribelor.platform;

class HwHolder {
    private static Hw instance;

    static Hw getInstance() {
        if (instance == null) {
            synchronized (HwHolder.class) {
                if (instance == null) {
                    instance = new HwDefault();
                }
            }
        }
        return instance;
    }
}
