/*
 * Stand-in for NetEase Yidun's WatchManConf (com.netease.mobsec, a device-risk SDK no registry
 * serves): what the SDK may collect, as set by the app. The stand-in collects nothing, so it
 * ignores these settings.
 */
package com.netease.mobsec;

public class WatchManConf {

    /** Whether the installed-apps list may be collected. */
    public void setCollectApk(boolean collect) {
    }

    /** Whether sensor data may be collected. */
    public void setCollectSensor(boolean collect) {
    }
}
