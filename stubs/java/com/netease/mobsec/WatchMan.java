/*
 * Stand-in for NetEase Yidun's WatchMan: device-risk checks that give the app a token for its
 * server to verify with Yidun. The stand-in has no risk engine: set-up and every token request
 * fail (code 0 here; Yidun's own success code is 200), and no token is given (an empty one).
 */
package com.netease.mobsec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WatchMan {
    private static final int CODE_FAILED = 0;

    private WatchMan() {
    }

    public static void init(Context context, String productNumber, WatchManConf conf, final InitCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_FAILED, "init failed: no risk engine in this build");
            }
        });
    }

    /** timeout: how long to wait for the token, in ms. */
    public static void getTokenAsync(int timeout, final GetTokenCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_FAILED, "no token: no risk engine in this build", "");
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
