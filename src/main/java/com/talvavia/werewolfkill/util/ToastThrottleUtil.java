/*
 * Shows a long toast for a key at most once per throttle window, remembering each key's last show
 * time in a static map.
 */
package com.talvavia.werewolfkill.util;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ToastThrottleUtil {
    private static final Map<String, Long> lastShownTimes = new HashMap();

    public static void showToastThrottled(String toastKey, int stringRes, long throttleDuration) {
        Map map = lastShownTimes;
        Long time = (Long) map.get(toastKey);
        // The gap must exceed throttleDuration strictly: with 2000, a call exactly 2000 ms later
        // is dropped.
        if (time == null || System.currentTimeMillis() - time > throttleDuration) {
            ToastUtil.showLong(ResUtil.getString(stringRes));
            map.put(toastKey, System.currentTimeMillis());
        }
    }
}
