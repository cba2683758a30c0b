/*
 * Stand-in for FloatWindow's IFloatWindow: the floating view in its own window, added through the
 * WindowManager as an application overlay. It is shown while an activity it is meant for is in
 * front, and stays shown while the app is in the background (FloatWindow's desktop show, the only
 * mode the app asks for; the setting itself is ignored), and can be dragged.
 */
package com.yhao.floatwindow;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import java.util.Arrays;

public class IFloatWindow {
    private final FloatWindow.B mB;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final Application.ActivityLifecycleCallbacks mLifecycle;
    private boolean mAdded;

    IFloatWindow(FloatWindow.B b) {
        mB = b;
        mWindowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = b.width;
        mParams.height = b.height;
        mParams.x = b.x;
        mParams.y = b.y;
        if (b.moveType == 3) {
            b.view.setOnTouchListener(new Dragger());
        }
        mLifecycle = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                boolean listed = Arrays.asList(mB.filterActivities).contains(activity.getClass());
                setShown(listed == mB.filterShow);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        ((Application) b.context).registerActivityLifecycleCallbacks(mLifecycle);
    }

    /** Moves the window to y pixels from the top of the screen. */
    public void updateY(int y) {
        mParams.y = y;
        if (mAdded) {
            mWindowManager.updateViewLayout(mB.view, mParams);
        }
    }

    /** Moves the window to ratio of the screen's width (screenType 0) or height (1) from the top. */
    public void updateY(int screenType, float ratio) {
        DisplayMetrics dm = mB.context.getResources().getDisplayMetrics();
        updateY((int) ((screenType == 0 ? dm.widthPixels : dm.heightPixels) * ratio));
    }

    private void setShown(boolean shown) {
        if (shown && !mAdded) {
            // An overlay window needs the user's leave to draw over other apps; without it the
            // window stays hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mB.context)) {
                // Returns without asking for the permission and without retrying, so the window
                // appears only on a later resume after the user has granted it elsewhere, whereas
                // FloatWindow itself opens a permission request and adds the window once it is
                // granted.
                return;
            }
            mWindowManager.addView(mB.view, mParams);
            mAdded = true;
        } else if (!shown && mAdded) {
            mWindowManager.removeView(mB.view);
            mAdded = false;
        }
    }

    void dismiss() {
        ((Application) mB.context).unregisterActivityLifecycleCallbacks(mLifecycle);
        setShown(false);
    }

    private void moveTo(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        if (mAdded) {
            mWindowManager.updateViewLayout(mB.view, mParams);
        }
        if (mB.listener != null) {
            mB.listener.onPositionUpdate(x, y);
        }
    }

    private class Dragger implements View.OnTouchListener {
        private float mDownX;
        private float mDownY;
        private int mStartX;
        private int mStartY;
        private boolean mDragging;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (mDragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        mDragging = true;
                        moveTo(mStartX + (int) dx, mStartY + (int) dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        slideToEdge(v);
                    }
                    break;
                default:
                    break;
            }
            // A touch that did not move stays a click for the view.
            return mDragging;
        }

        private void slideToEdge(View v) {
            int screenWidth = mB.context.getResources().getDisplayMetrics().widthPixels;
            int from = mParams.x;
            int to = from + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(from, to);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveTo((Integer) animation.getAnimatedValue(), mParams.y);
                }
            });
            animator.start();
        }
    }
}
