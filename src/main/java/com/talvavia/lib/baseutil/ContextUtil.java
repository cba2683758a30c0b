/*
 * Walks down a Context's chain of wrapped base contexts to find the Activity behind it.
 */
package com.talvavia.lib.baseutil;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context 相关
 */
public class ContextUtil {

    /**
     * 找到 context 背后的 Activity（逐层解开 ContextWrapper），找不到时返回 null
     */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk ends with null; a
            // null base ends the while loop the same way.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
