/*
 * Protocol "logcat" that writes a page's tag and content to the error log and shows them in a long
 * toast, returning an empty string.
 */
package com.talvavia.ui.webview.protocol.impl;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.talvavia.ui.webview.protocol.AbsWebProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class LogcatWebProtocol extends AbsWebProtocol {
    @Override
    public String getName() {
        return "logcat";
    }

    @Override
    public String handle(Context context, String callback, JSONObject params) throws JSONException {
        String logTag = getStringParam(params, "tag");
        String logContent = getStringParam(params, "content");
        // Missing content becomes empty text, while a missing tag stays null and appears as "null"
        // in the toast.
        if (logContent == null) {
            logContent = "";
        }
        Log.e(logTag, logContent);
        Toast.makeText(context, logTag + ": " + logContent, Toast.LENGTH_LONG).show();
        return "";
    }
}
