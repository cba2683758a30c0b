/*
 * Stand-in for Umeng U-Link's UMLinkListener (com.umeng.umlink, not served by any registry): the
 * answers of MobclickLink.
 */
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    /** The parameters the app was installed with, and the link it was installed from. */
    void onInstall(HashMap<String, String> params, Uri uri);

    /** A link's page path and query parameters. */
    void onLink(String path, HashMap<String, String> params);

    void onError(String errMsg);
}
