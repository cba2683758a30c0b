package com.talvavia.werewolfkill.view.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转到系统中本应用的设置页，用户可在那里开关各项权限。
 */
public class JumpPermissionManagement {

    /**
     * From an Activity the page is started for a result with requestCode, so the caller can
     * re-check its permissions when the user comes back; from any other context it opens in a new
     * task.
     */
    public static void openSettings(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
