/*
 * Stand-in for Umeng U-Link's MobclickLink: install parameters and deep links, both looked up on
 * Umeng's servers. The stand-in reaches no such server, so each request ends as one that cannot
 * reach it does, with onError on the main thread.
 */
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class MobclickLink {

    /** Looks up the parameters the app was installed with (clipboard: whether to read it too). */
    public static void getInstallParams(Context context, boolean clipBoardEnable, UMLinkListener listener) {
        error(listener, "install params unavailable: no U-Link server is reachable");
    }

    /** Resolves a U-Link link that opened the app. */
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        error(listener, uri == null ? "uri is null" : "link unavailable: no U-Link server is reachable");
    }

    private static void error(final UMLinkListener listener, final String message) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(message);
            }
        });
    }
}
