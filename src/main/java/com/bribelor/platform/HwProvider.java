/*
 * Public access point returning the process-wide Hw held by HwHolder.
 */
package com.bribelor.platform;

public final class HwProvider {
    public static Hw getHw() {
        return HwHolder.getInstance();
    }
}
