/*
 * Resizes the first child of the activity's content frame to the visible window height when the
 * soft keyboard opens or closes. The constructor registers a layout listener, and that listener
 * holds the instance. Each layout pass reads the bottom of the visible frame and, only when it
 * changed, sets the child's height and requests a new layout.
 */
package com.talvavia.werewolfkill.common.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏（沉浸式）页面中 adjustResize 不生效（Android issue 5497）：
 * 监听内容区布局变化，把内容区高度改为可见区域的高度，使软键盘弹出时 WebView 的输入框不被遮住。
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View childOfContent;
    private final ViewGroup.LayoutParams layoutParams;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // With a root height of 2000, a visible bottom of 1200 gives a difference of 800, above
        // 500, so the height becomes 1200. A bottom of 1900 gives 100 and restores 2000.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // 软键盘弹出
            layoutParams.height = usableHeightSansKeyboard - heightDifference;
        } else {
            // 软键盘收起
            layoutParams.height = usableHeightSansKeyboard;
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
