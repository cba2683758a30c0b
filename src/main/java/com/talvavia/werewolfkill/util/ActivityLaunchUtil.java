/*
 * Builds explicit intents for a target Activity class and starts them; createIntent is the common
 * base, and the launch, start and buildIntent variants all route through it. Separate helpers
 * start a class on a cleared task, finish every page, or open the app's store listing.
 */
package com.talvavia.werewolfkill.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.werewolfkill.common.activity.ActivityHelper;

/**
 * 启动 Activity 的工具
 * 从非 Activity 的 Context（如 Application）启动时自动加上 FLAG_ACTIVITY_NEW_TASK
 */
public class ActivityLaunchUtil {

    public static Intent createIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Android needs a new task when an Activity is started from a non-Activity context, so the
        // flag is added only then; an Activity context keeps the new page in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent buildIntent(Context context, Class<?> cls) {
        return createIntent(context, cls);
    }

    public static void launch(Context context, Class<?> cls) {
        context.startActivity(createIntent(context, cls));
    }

    /**
     * @param isFromCocos 是否从爆爆猫（cocos）页面跳转过来，目标页据此决定返回时的去向
     */
    public static void launch(Context context, Class<?> cls, boolean isFromCocos) {
        Intent intent = createIntent(context, cls);
        // Set even when false, so the target always finds an explicit value under this key.
        intent.putExtra("isFromCocos", isFromCocos);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, Class<?> cls) {
        launch(context, cls);
    }

    public static void start(Context context, Class<?> cls) {
        launch(context, cls);
    }

    public static void startActivity(Context context, Class<?> cls) {
        launch(context, cls);
    }

    public static void startActivityFromContext(Context context, Class<?> cls) {
        launch(context, cls);
    }

    public static void startFromActivity(Activity activity, Class<?> cls) {
        launch(activity, cls);
    }

    /**
     * 清空任务栈后重新打开 cls（如退出登录后回到启动页）
     */
    public static void restartActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // CLEAR_TASK only works together with NEW_TASK, so both are set here whatever the context
        // is, unlike createIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 退出应用：关闭所有页面
     */
    public static void exitApp(Activity activity) {
        ActivityHelper.finishAllActivities();
        activity.finish();
    }

    /**
     * 打开应用市场中本应用的页面
     */
    public static void launchAppMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(e.getMessage());
        }
    }

    /**
     * 去应用市场评分
     */
    public static void openRateApp(Context context) {
        launchAppMarket(context);
    }
}
