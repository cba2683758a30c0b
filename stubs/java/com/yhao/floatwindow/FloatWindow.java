/*
 * Stand-in for FloatWindow's FloatWindow: builds the one floating window of the app and gives it
 * back; the window itself is an IFloatWindow.
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.view.View;

public class FloatWindow {
    private static IFloatWindow sWindow;

    private FloatWindow() {
    }

    public static B with(Context context) {
        return new B(context);
    }

    /** The window built last, or null when there is none (never built or destroyed). */
    public static IFloatWindow get() {
        return sWindow;
    }

    public static void destroy() {
        if (sWindow != null) {
            sWindow.dismiss();
            sWindow = null;
        }
    }

    public static class B {
        final Context context;
        View view;
        int width = -2;
        int height = -2;
        int x;
        int y;
        boolean filterShow = true;
        Class<?>[] filterActivities = new Class<?>[0];
        int moveType;
        ViewStateListenerAdapter listener;

        B(Context context) {
            this.context = context.getApplicationContext();
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /** In pixels, or -2 (wrap content). */
        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        /** In pixels, or -2 (wrap content). */
        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        /**
         * Ignored: the window always stays shown while the app is in the background, as with true,
         * the only value the app gives.
         */
        public B setDesktopShow(boolean show) {
            return this;
        }

        /** show true: shown only in these activities; false: shown in all other activities. */
        public B setFilter(boolean show, Class<?>... activities) {
            filterShow = show;
            filterActivities = activities;
            return this;
        }

        /** 3 (slide): can be dragged, and slides to the nearer side edge when let go. */
        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public B setViewStateListener(ViewStateListenerAdapter listener) {
            this.listener = listener;
            return this;
        }

        public void build() {
            if (sWindow != null) {
                throw new IllegalArgumentException("FloatWindow has already been built; destroy it first.");
            }
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            sWindow = new IFloatWindow(this);
        }
    }
}
