/*
 * Detects the soft keyboard on each global layout pass by comparing the view's visible display
 * frame with the root view's usable height, then reports transitions to subclass callbacks. Hidden
 * fires when the estimate drops below a threshold, shown when it rises to it, and height changes
 * fire while it stays above. The previous-pass values live in instance fields, so each transition
 * depends on the pass before it having run through this same instance.
 */
package com.talvavia.werewolfkill.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.smarx.notchlib.utils.ScreenUtil;

public abstract class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;

    private int lastKeyboardDiff = 0;
    private int statusBarHeight = 0;

    private int currentKeyboardDiff = 0;
    private int navBarHeight = 0;
    private int reportedKeyboardDiff = 0;
    private int maxWindowHeight = 0;

    public KeyboardLayoutListener(View view) {
        this.view = view;
        statusBarHeight = ScreenUtil.getStatusBarHeight(view.getContext());
        navBarHeight = ScreenUtil.getNavigationBarHeight(view.getContext());
    }

    public abstract void onKeyboardHeightChanged(int keyboardHeight);

    public abstract void onKeyboardHidden();

    public abstract void onKeyboardShown(boolean isLayoutChange);

    @Override
    public void onGlobalLayout() {
        Rect windowVisibleRect = new Rect();
        view.getWindowVisibleDisplayFrame(windowVisibleRect);
        int windowHeight = view.getRootView().getHeight();
        int rootHeight = windowHeight;
        int contentHeight = view.getRootView().findViewById(android.R.id.content).getHeight();
        int navigationBarHeight = navBarHeight;

        // On SM-A5000 the largest height seen so far is used as the window height
        if ("SM-A5000".equals(Build.MODEL)) {
            if (maxWindowHeight < windowHeight) {
                maxWindowHeight = windowHeight;
            }
            if (maxWindowHeight < windowVisibleRect.bottom) {
                maxWindowHeight = windowVisibleRect.bottom;
            }
            windowHeight = maxWindowHeight;
        }

        if (windowVisibleRect.top != 0) {
            windowHeight -= statusBarHeight;
        }
        if (contentHeight == rootHeight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            navigationBarHeight = 0;
        }
        windowHeight -= navigationBarHeight;

        // Example: root height 2000 px, visible frame top 60 and bottom 1200, status bar 60, and
        // no navigation bar because content fills the root on API 23+. That gives usable height
        // 1940, keyboard 1940 − 1140 = 800 and threshold 388, so the keyboard counts as shown.
        int keyboardHeight = windowHeight - (windowVisibleRect.bottom - windowVisibleRect.top);
        // The keyboard counts as shown once it covers at least 20% of the usable height
        int threshold = (int) (windowHeight * 0.2f);

        if (keyboardHeight < threshold) {
            if (lastKeyboardDiff >= threshold) {
                onKeyboardHidden();
            }
            lastKeyboardDiff = keyboardHeight;
        } else {
            if (lastKeyboardDiff < threshold) {
                lastKeyboardDiff = keyboardHeight;
                currentKeyboardDiff = keyboardHeight;
                onKeyboardShown(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
            }
            // reportedKeyboardDiff trails one pass behind, so a new height is reported on the pass
            // it first appears and again on the next. A reshow at the last shown height gets no
            // height call, because nothing resets these fields on hide.
            if (reportedKeyboardDiff != keyboardHeight) {
                onKeyboardHeightChanged(keyboardHeight);
            }
            lastKeyboardDiff = keyboardHeight;
            reportedKeyboardDiff = currentKeyboardDiff;
            currentKeyboardDiff = keyboardHeight;
        }
    }
}
