/*
 * Stand-in for NetEase Yidun's WatchManConf (com.netease.mobsec, a device-risk SDK no registry
 * serves): what the SDK may collect, as set by the app.
 */
package com.netease.mobsec;

public class WatchManConf {
    private boolean mCollectApk = true;
    private boolean mCollectSensor = true;

    /** Whether the installed-apps list may be collected. */
    public void setCollectApk(boolean collect) {
        mCollectApk = collect;
    }

    /** Whether sensor data may be collected. */
    public void setCollectSensor(boolean collect) {
        mCollectSensor = collect;
    }
}
