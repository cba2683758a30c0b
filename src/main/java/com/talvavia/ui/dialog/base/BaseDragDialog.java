/*
 * Lets a dialog be pulled downward by a handle view; on release the content either springs back or
 * slides out and the dialog dismisses. setContentView records the content view that moves, and
 * setDragHandle attaches the touch listener, so content must be set before the handle is touched.
 * handleTouch tracks the finger's raw Y and press time, moves the content through setDragOffset
 * while dragging, and on release calls settleDrag, which chooses an animateTranslation either back
 * to rest or off the bottom. The window setup and the guards on show and dismiss match
 * BaseDialog's, without width or height ratios.
 */
package com.talvavia.ui.dialog.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.talvavia.ui.R;

public abstract class BaseDragDialog extends AppCompatDialog {

    /**
     * Raw screen Y and wall-clock time of the last ACTION_DOWN, from which the release distance
     * and speed are measured.
     */
    private float touchDownY;
    private long touchDownTime;
    /**
     * Measured in pixels per millisecond; a release at or above this speed dismisses whatever the
     * distance.
     */
    private float dismissVelocityThreshold = 3.0f;
    /**
     * When false, every touch on the handle is consumed and nothing moves.
     */
    private boolean dragEnabled = true; // 是否允许拖拽

    /**
     * Set only by setContentView(View); every drag method dereferences it.
     */
    private View dragContent;
    private View dragHandle;

    public BaseDragDialog(@NonNull Context context) {
        super(context);
    }

    private void settleDrag(float dragOffset, float velocity) {
        // For example, with content 900 px tall the distance limit is 300 px: a release at 200 px
        // after 400 ms (0.5 px/ms) animates by -200 back to rest, while a release at 400 px slides
        // a further 500 px down and dismisses.
        if (dragOffset < dragContent.getMeasuredHeight() / 3f && velocity < dismissVelocityThreshold) {
            animateTranslation(-dragOffset, false);
        } else {
            animateTranslation(dragContent.getMeasuredHeight() - dragOffset, true);
        }
    }

    private boolean handleTouch(View v, MotionEvent event) {
        // Returning true still claims the gesture, so touches do not pass to views below.
        if (!dragEnabled) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                float offset = event.getRawY() - touchDownY;
                // Upward motion is clamped to 0, so the content never rises above its resting
                // spot.
                setDragOffset(offset < 0 ? 0 : offset);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float offsetY = event.getRawY() - touchDownY;
                offsetY = offsetY < 0 ? 0 : offsetY;
                // The distance in pixels divided by the elapsed milliseconds gives a speed in
                // px/ms, the same unit as dismissVelocityThreshold.
                float velocity = offsetY / (System.currentTimeMillis() - touchDownTime);
                // Snapping to the final finger position gives the relative animation a known
                // starting offset.
                setDragOffset(offsetY);
                settleDrag(offsetY, velocity);
                break;
        }
        return true;
    }

    private void animateTranslation(float offsetY, boolean dismiss) {
        // translationYBy is relative to the current translation, which setDragOffset has just set
        // to the drag offset, so -offset returns the content to 0 and height minus offset reaches
        // the full height in 300 ms.
        dragContent.animate()
                .setDuration(300)
                .translationYBy(offsetY)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Dismisses only after the slide-out finishes, through the guarded dismiss
                        // below.
                        if (dismiss) {
                            dismiss();
                        }
                    }
                });
    }

    private void setDragOffset(float offset) {
        dragContent.setTranslationY(offset);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener() {
        dragHandle.setOnTouchListener((v, event) -> handleTouch(v, event));
    }

    @Override
    public void dismiss() {
        try {
            if (!isActivityGone()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected float getDimAmount() {
        return 0.4f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected boolean isActivityGone() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Calling this again with another view binds that view as well; the earlier handle keeps its
     * listener.
     */
    public void setDragHandle(View handle) {
        dragHandle = handle;
        bindTouchListener();
    }

    protected void applyWindowLayout() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Always fills the screen width, because this class has no width ratio.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = getDimAmount();
        lp.gravity = getGravity();
        getWindow().setAttributes(lp);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // Only this overload records the drag target, so content set another way leaves dragging
        // unbound.
        dragContent = view;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.DialogWindowAnim);
    }

    @Override
    public void show() {
        try {
            if (!isActivityGone()) {
                super.show();
                applyWindowLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
