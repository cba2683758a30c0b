/*
 * ConstraintLayout base that turns soft-keyboard transitions into abstract onKeyboardShown and
 * onKeyboardHidden calls, plus an overridable height callback. A LayoutListener built in the
 * constructor is added to the view tree observer on attach and removed on detach. It estimates the
 * keyboard height on every global layout pass and calls back into this view. Shown and hidden
 * events are forwarded only while the view is shown, the first shown event is flagged as the
 * initial one, and the latest height is kept for getKeyBoardHeight.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.smarx.notchlib.utils.ScreenUtil;

public abstract class KeyboardListenerView extends ConstraintLayout {

    private boolean keyboardVisible;
    private int keyboardHeight;
    private LayoutListener layoutListener;
    /**
     * Cleared on the first shown event whether or not that event is forwarded, so a view that is
     * not shown at that moment never receives the initial flag.
     */
    private boolean firstShow = true;

    public KeyboardListenerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor, which is where the listener is created.
        this(context, attrs, 0);
    }

    private void initLayoutListener() {
        layoutListener = new LayoutListener(this) {

            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
                // Forwarded even when the view is not shown, unlike the show and hide events.
                KeyboardListenerView.this.onKeyboardHeightChanged(keyboardHeight);
            }

            @Override
            public void onKeyboardHidden() {
                keyboardVisible = false;
                if (KeyboardListenerView.this.isShown()) {
                    KeyboardListenerView.this.onKeyboardHidden();
                }
            }

            @Override
            public void onKeyboardShown(boolean isLayoutChange) {
                keyboardVisible = true;
                // Reads currentKeyboardDiff, which the listener sets to the new height just before
                // it calls onKeyboardShown.
                keyboardHeight = getKeyboardHeight();
                if (firstShow) {
                    firstShow = false;
                    if (KeyboardListenerView.this.isShown()) {
                        KeyboardListenerView.this.onKeyboardShown(true, isLayoutChange);
                    }
                } else if (KeyboardListenerView.this.isShown()) {
                    KeyboardListenerView.this.onKeyboardShown(false, isLayoutChange);
                }
            }
        };
    }

    public abstract void onKeyboardShown(boolean init, boolean layoutChange);

    public abstract void onKeyboardHidden();

    /**
     * Subclasses that override this must call super, or getKeyBoardHeight stops following height
     * changes.
     */
    public void onKeyboardHeightChanged(int height) {
        keyboardHeight = height;
    }

    public int getKeyBoardHeight() {
        // Zero means no show or height event has arrived yet. The stored value is not cleared on
        // hide, so after a hide this still returns the last height.
        if (keyboardHeight == 0) {
            throw new IllegalStateException("getKeyBoardHeight must be called after keyboard show");
        }
        return keyboardHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener already exists because the constructor built it. Registering here and
        // removing it on detach limits callbacks to the time the view is attached.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public KeyboardListenerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutListener();
    }

    /**
     * Keeps the last, current and reported heights across layout passes to detect transitions. The
     * threshold is recomputed from the usable height on every pass.
     */
    abstract static class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private final View view;

        private int lastKeyboardDiff = 0;
        private int statusBarHeight = 0;

        private int currentKeyboardDiff = 0;
        private int navBarHeight = 0;
        private int reportedKeyboardDiff = 0;
        private int maxWindowHeight = 0;

        public LayoutListener(View view) {
            this.view = view;
            statusBarHeight = ScreenUtil.getStatusBarHeight(view.getContext());
            navBarHeight = ScreenUtil.getNavigationBarHeight(view.getContext());
        }

        public int getKeyboardHeight() {
            // Not reset on hide, so it keeps the last height seen at or above the threshold.
            return currentKeyboardDiff;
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

            // A visible frame that starts below the top edge is taken to mean the status bar lies
            // within the root height, so the status bar is subtracted.
            if (windowVisibleRect.top != 0) {
                windowHeight -= statusBarHeight;
            }
            // On API 23+, a content view as tall as the root is treated as having no navigation
            // bar space taken out of the root height.
            if (contentHeight == rootHeight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                navigationBarHeight = 0;
            }
            windowHeight -= navigationBarHeight;

            int keyboardHeight = windowHeight - (windowVisibleRect.bottom - windowVisibleRect.top);
            // The keyboard counts as shown once it covers at least 20% of the usable height
            int threshold = (int) (windowHeight * 0.2f);

            // Hidden fires only on the pass that crosses from at or above the threshold to below
            // it; further passes below the threshold call nothing.
            if (keyboardHeight < threshold) {
                if (lastKeyboardDiff >= threshold) {
                    onKeyboardHidden();
                }
                lastKeyboardDiff = keyboardHeight;
            } else {
                if (lastKeyboardDiff < threshold) {
                    lastKeyboardDiff = keyboardHeight;
                    currentKeyboardDiff = keyboardHeight;
                    // The argument is true on every show on API 23 and above, not only for layout
                    // changes.
                    onKeyboardShown(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
                }
                if (reportedKeyboardDiff != keyboardHeight) {
                    onKeyboardHeightChanged(keyboardHeight);
                }
                lastKeyboardDiff = keyboardHeight;
                reportedKeyboardDiff = currentKeyboardDiff;
                currentKeyboardDiff = keyboardHeight;
            }
        }
    }
}
