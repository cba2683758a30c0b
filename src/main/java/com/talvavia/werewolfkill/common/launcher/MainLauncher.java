/*
 * Static helpers that open the main screen or the glory screen. They optionally pass a string
 * telling the target which tab or parameters to show. The extra is attached only when the string
 * is non-empty. Each of the two tab-aware methods uses its own extra key.
 */
package com.talvavia.werewolfkill.common.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.view.glory.GloryActivity;
import com.talvavia.werewolfkill.view.main.MainActivity;

public class MainLauncher {
    public static void launchMain(Activity activity) {
        ActivityLaunchUtil.launch(activity, MainActivity.class);
    }

    /**
     * The tab name travels as a String under KEY_MAIN_TAB_INDEX, despite the key's name. A null or
     * empty name leaves the extra out entirely.
     */
    public static void launchMainTab(Context context, String mainTabName) {
        Intent intent = ActivityLaunchUtil.buildIntent(context, MainActivity.class);
        if (StringUtil.isNotEmpty(mainTabName)) {
            intent.putExtra("KEY_MAIN_TAB_INDEX", mainTabName);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到 Glory 页面
     */

    public static void launchGlory(Context context, String mainTabName) {
        Intent intent = ActivityLaunchUtil.buildIntent(context, GloryActivity.class);
        if (StringUtil.isNotEmpty(mainTabName)) {
            // Here the same kind of string is stored under KEY_MAIN_TAB_PARAMS, so the glory
            // screen must read this key and not the main screen's key.
            intent.putExtra("KEY_MAIN_TAB_PARAMS", mainTabName);
        }
        context.startActivity(intent);

    }
}
