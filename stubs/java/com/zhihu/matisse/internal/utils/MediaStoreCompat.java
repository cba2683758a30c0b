/*
 * Stand-in for Matisse's MediaStoreCompat: whether the device can take photos.
 */
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class MediaStoreCompat {

    public static boolean hasCameraFeature(Context context) {
        return context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
