/*
 * Stand-in for NetEase Yidun's InitCallback: the outcome of WatchMan.init.
 */
package com.netease.mobsec;

public interface InitCallback {
    void onResult(int code, String msg);
}
