/*
 * Stand-in for the LinkedME deep-link SDK's LinkedME (com.microquation.linkedme, not served by any
 * registry): set up with the app key and switches, which it ignores. It reaches no LinkedME
 * server, so it never has a link to hand to the handle activity.
 */
package com.microquation.linkedme.android;

import android.content.Context;

public class LinkedME {
    private static LinkedME sInstance;

    private LinkedME() {
    }

    /** Sets the SDK up on first use and gives its one instance. */
    public static LinkedME getInstance(Context context, String key) {
        if (sInstance == null) {
            sInstance = new LinkedME();
        }
        return sInstance;
    }

    /** The instance made by getInstance(Context, String), or null before that. */
    public static LinkedME getInstance() {
        return sInstance;
    }

    public void setDebug() {
    }

    /** Whether links may be read from the clipboard. */
    public void setClipboardSwitch(boolean enable) {
    }

    /** Stops the installed-apps list being collected on first start. */
    public void disableAppList() {
    }

    /** Whether install data is synced at once. */
    public void setImmediate(boolean immediate) {
    }

    /** Whether the user has agreed to the privacy terms; false keeps the SDK from collecting. */
    public void setPrivacyStatus(boolean status) {
    }

    /** The activity (class name) that links are delivered to, in the "lmLinkProperties" extra. */
    public void setHandleActivity(String activityName) {
    }
}
