/*
 * Stand-in for the LinkedME deep-link SDK's LinkedME (com.microquation.linkedme, not served by any
 * registry): set up with the app key and switches, which it ignores but for the privacy switch. It
 * reaches no LinkedME server: when an activity of the app is opened by a link (a VIEW intent with
 * data), the link's query parameters are its control params (page, payload ...), and once the user
 * has agreed to the privacy terms, the next activity that comes to the front starts the handle
 * activity with the link in the "lmLinkProperties" extra.
 */
package com.microquation.linkedme.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.microquation.linkedme.android.util.LinkProperties;
import com.talvavia.lib.baseutil.lang.WKActivityLifecycleCallbacks;

import java.util.HashMap;

public class LinkedME {
    private static LinkedME sInstance;

    private boolean mPrivacyStatus;
    private String mHandleActivity;
    /** The link the app was last opened by, until it is handed on */
    private Uri mLink;

    private final Application.ActivityLifecycleCallbacks mLifecycle = new WKActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Intent intent = activity.getIntent();
            if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                mLink = intent.getData();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (mLink == null || !mPrivacyStatus || mHandleActivity == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            for (String name : mLink.getQueryParameterNames()) {
                params.put(name, mLink.getQueryParameter(name));
            }
            LinkProperties properties = new LinkProperties("", params, mLink.toString(), false);
            mLink = null;
            activity.startActivity(new Intent().setClassName(activity, mHandleActivity)
                    .putExtra("lmLinkProperties", properties));
        }
    };

    private LinkedME() {
    }

    /** Sets the SDK up on first use and gives its one instance; it watches the app's activities. */
    public static LinkedME getInstance(Context context, String key) {
        if (sInstance == null) {
            sInstance = new LinkedME();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(sInstance.mLifecycle);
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
        mPrivacyStatus = status;
    }

    /** The activity (class name) that links are delivered to, in the "lmLinkProperties" extra. */
    public void setHandleActivity(String activityName) {
        mHandleActivity = activityName;
    }
}
