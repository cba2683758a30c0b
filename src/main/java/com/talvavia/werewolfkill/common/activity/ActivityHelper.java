/*
 * Tracks live activities through application lifecycle callbacks and answers lookups over them.
 * Once registerLifecycleCallbacks has run, each created activity is appended to activityStack as a
 * weak reference and removed again when destroyed, so the list runs from oldest to newest.
 * lastActivity follows the most recent create, start or resume. startedActivityCount counts start
 * events minus stop events and drives both the foreground check and the background notice sent to
 * OnAppStatusListener instances. Before registration the list is empty, so lookups return null or
 * false.
 */
package com.talvavia.werewolfkill.common.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.werewolfkill.common.stat.TDInst;
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity;
import com.talvavia.werewolfkill.view.avalon.uahandler.AssassinateDialogActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.main.MainActivity;
import com.talvavia.werewolfkill.view.mall.recharge.RechargeActivity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.cocos2dx.javascript.BombCatActivity;

/**
 * Activity管理类
 */
public class ActivityHelper {
    /**
     * Weak references keep this list from holding activities in memory. Entries are appended on
     * create and removed on destroy, never by the finish methods here.
     */
    public static LinkedList<WeakReference<Activity>> activityStack = new LinkedList<>();
    private static WeakReference<Activity> lastActivity;
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private static LinkedList<OnAppStatusListener> statusListeners = new LinkedList<>();

    private ActivityHelper() {
    }

    /**
     * Calls finish on each tracked live activity. Entries leave the list only through
     * onActivityDestroyed, so the index loop is not shifted by removals made here.
     */
    public static void finishAllActivities() {
        for (int i = 0; i < CollectionUtil.listSize(activityStack); i++) {
            Activity activity = CollectionUtil.getAt(activityStack, i).get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Walks the list the same way as finishAllActivities but skips the one activity given,
     * compared by identity; passing null finishes all of them.
     */
    public static void finishOtherActivities(Activity activityException) {
        for (int i = 0; i < CollectionUtil.listSize(activityStack); i++) {
            Activity activity = CollectionUtil.getAt(activityStack, i).get();
            if (activity != null && activity != activityException) {
                activity.finish();
            }
        }
    }

    /**
     * Returns the oldest tracked AssassinateDialogActivity. It returns null when the list is
     * empty, nothing matches, or the reference has been collected; the other typed getters follow
     * the same filter-then-first pattern.
     */
    public static Activity getAssassinateDialogActivity() {
        if (CollectionUtil.listSize(activityStack) <= 0) {
            return null;
        }
        List<WeakReference<Activity>> filterList = CollectionUtil.filterList(activityStack, new Filter<WeakReference<Activity>>() {
            @Override
            public boolean accept(WeakReference<Activity> item) {
                return item.get() instanceof AssassinateDialogActivity;
            }
        });
        if (CollectionUtil.isEmpty(filterList)) {
            return null;
        }
        WeakReference<Activity> activityRef = CollectionUtil.getAt(filterList, 0);
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    public static Activity getAvalonRoomActivity() {
        if (CollectionUtil.listSize(activityStack) <= 0) {
            return null;
        }
        List<WeakReference<Activity>> filterList = CollectionUtil.filterList(activityStack, new Filter<WeakReference<Activity>>() {
            @Override
            public boolean accept(WeakReference<Activity> item) {
                return item.get() instanceof AvalonRoomActivity;
            }
        });
        if (CollectionUtil.isEmpty(filterList)) {
            return null;
        }
        WeakReference<Activity> activityRef = CollectionUtil.getAt(filterList, 0);
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    public static Activity getBombCatActivity() {
        if (CollectionUtil.listSize(activityStack) <= 0) {
            return null;
        }
        List<WeakReference<Activity>> filterList = CollectionUtil.filterList(activityStack, new Filter<WeakReference<Activity>>() {
            @Override
            public boolean accept(WeakReference<Activity> item) {
                return item.get() instanceof BombCatActivity;
            }
        });
        if (CollectionUtil.isEmpty(filterList)) {
            return null;
        }
        WeakReference<Activity> activityRef = CollectionUtil.getAt(filterList, 0);
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    /**
     * 表示的是最上层的activity,可相当于栈顶元素
     */
    @Nullable
    public static Activity getLatestActivity() {
        // "Top" here means the last created, not the last resumed; compare getCurrentActivity,
        // which also follows start and resume events.
        WeakReference<Activity> ref = CollectionUtil.getLast(activityStack);
        if (ref == null) {
            return null;
        }
        return ref.get();
    }

    @Nullable
    public static Activity getCurrentActivity() {
        // lastActivity is set on create, start and resume but is never cleared on destroy. This
        // can therefore return a finishing or destroyed activity, or null once the activity has
        // been collected.
        if (lastActivity == null) {
            return null;
        }
        return lastActivity.get();
    }

    public static Activity getGameRoomActivity() {
        if (CollectionUtil.listSize(activityStack) <= 0) {
            return null;
        }
        List<WeakReference<Activity>> filterList = CollectionUtil.filterList(activityStack, new Filter<WeakReference<Activity>>() {
            @Override
            public boolean accept(WeakReference<Activity> item) {
                return item.get() instanceof GameRoomActivity;
            }
        });
        if (CollectionUtil.isEmpty(filterList)) {
            return null;
        }
        WeakReference<Activity> activityRef = CollectionUtil.getAt(filterList, 0);
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    @Nullable
    public static Activity getActivityFromTop(int order) {
        // order counts from the top starting at 1. With three tracked activities, order 1 gives
        // index 2 (the newest) and order 3 gives index 0; an order larger than the size returns
        // null.
        if (CollectionUtil.listSize(activityStack) < order) {
            return null;
        }
        int index = CollectionUtil.listSize(activityStack) - order;
        WeakReference<Activity> ref = CollectionUtil.getAt(activityStack, index);
        if (ref == null) {
            return null;
        }
        return ref.get();
    }

    /**
     * This lookup also backs isMainActivityAlive.
     */
    public static Activity getMainActivity() {
        if (CollectionUtil.listSize(activityStack) <= 0) {
            return null;
        }
        List<WeakReference<Activity>> filterList = CollectionUtil.filterList(activityStack, new Filter<WeakReference<Activity>>() {
            @Override
            public boolean accept(WeakReference<Activity> item) {
                return item.get() instanceof MainActivity;
            }
        });
        if (CollectionUtil.isEmpty(filterList)) {
            return null;
        }
        WeakReference<Activity> activityRef = CollectionUtil.getAt(filterList, 0);
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    public static Activity getRechargeActivity() {
        if (CollectionUtil.listSize(activityStack) <= 0) {
            return null;
        }
        List<WeakReference<Activity>> filterList = CollectionUtil.filterList(activityStack, new Filter<WeakReference<Activity>>() {
            @Override
            public boolean accept(WeakReference<Activity> item) {
                return item.get() instanceof RechargeActivity;
            }
        });
        if (CollectionUtil.isEmpty(filterList)) {
            return null;
        }
        WeakReference<Activity> activityRef = CollectionUtil.getAt(filterList, 0);
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    public static <T extends Activity> boolean hasActivity(final Class<T> clz) {
        if (CollectionUtil.listSize(activityStack) <= 0) {
            return false;
        }
        List<WeakReference<Activity>> filterList = CollectionUtil.filterList(activityStack, new Filter<WeakReference<Activity>>() {
            @Override
            public boolean accept(WeakReference<Activity> item) {
                // Compares exact classes, so a subclass of clz does not count as a match.
                return item.get().getClass() == clz;
            }
        });
        if (CollectionUtil.isEmpty(filterList)) {
            return false;
        }
        WeakReference<Activity> activityRef = CollectionUtil.getAt(filterList, 0);
        // True as soon as any tracked entry matches; activityRef is the first such entry.
        return activityRef != null;
    }

    /**
     * 注册回调的生命周期
     */
    public static void registerLifecycleCallbacks(Application application) {
        // A second call returns early, so the callbacks are registered only once for the process
        // even if this is invoked again.
        if (lifecycleCallbacks != null) {
            return;
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // The new activity becomes both the current one and the newest list entry.
                lastActivity = new WeakReference<>(activity);
                activityStack.add(lastActivity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                lastActivity = new WeakReference<>(activity);
                // The check runs before the increment, so the device id is reported when the count
                // was zero or below. For example, at count 0 the id is reported and the count
                // becomes 1; a second activity starting at count 1 skips the report.
                if (ActivityHelper.isAppInForeground()) {
                    TDInst.reportDeviceId();
                }
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                lastActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivityCount--;
                // Listeners are notified, in registration order, each time a stop brings the count
                // to zero or below. With two started activities, the first stop leaves 1 and
                // notifies no one; the second leaves 0 and notifies all listeners.
                if (startedActivityCount <= 0) {
                    for (int i = 0; i < CollectionUtil.listSize(statusListeners); i++) {
                        OnAppStatusListener listener = statusListeners.get(i);
                        listener.onAppBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Removes the first entry whose referent is this activity, compared by identity;
                // entries whose referent was already collected stay in the list.
                for (int i = 0; i < activityStack.size(); i++) {
                    Activity item = activityStack.get(i).get();
                    if (item == activity) {
                        activityStack.remove(i);
                        return;
                    }
                }
            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Holds start events minus stop events; it is public, so code outside this class can change it
     * too.
     */
    public static int startedActivityCount = 0;

    public static boolean isAppInForeground() {
        return startedActivityCount <= 0;
    }

    /**
     * True while no activity is between start and stop.
     */
    public static boolean isAppInBackground() {
        return startedActivityCount <= 0;
    }

    /**
     * Uses the oldest tracked MainActivity, which counts as alive only when it is neither
     * finishing nor destroyed.
     */
    public static boolean isMainActivityAlive() {
        Activity mainActivity = getMainActivity();
        return mainActivity != null && !mainActivity.isFinishing() && !mainActivity.isDestroyed();
    }

    /**
     * Duplicates are not checked, so adding the same listener twice makes it fire twice per
     * background notice; remove drops one occurrence, matched by equals.
     */
    public static void addAppStatusListener(OnAppStatusListener listener) {
        statusListeners.add(listener);
    }

    public static void removeAppStatusListener(OnAppStatusListener listener) {
        statusListeners.remove(listener);
    }
}
