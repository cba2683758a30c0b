/*
 * Hop activity registered with the SDK in initLinkedMe: it parses the incoming intent into the
 * shared info, notifies the listener only after that, so the listener reads filled data, then
 * finishes.
 */
package com.talvavia.lib.linkedme;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MiddleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("LinkedME", "onCreate: " + "MiddleActivity is called.");
        LinkedMeUtil.parseLinkIntent(getIntent());

        LinkedMeUtil.notifyCallback();

        finish();
    }
}
