/*
 * Stand-in for BuglyStrategy of Bugly (com.tencent.bugly:crashreport_upgrade): the settings handed
 * to Bugly.init. Only the members that the app calls.
 */
package com.tencent.bugly;

public class BuglyStrategy {

    public synchronized BuglyStrategy setAppChannel(String appChannel) {
        return this;
    }
}
