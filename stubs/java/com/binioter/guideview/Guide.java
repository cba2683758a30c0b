/*
 * Stand-in for guideview's Guide: a mask over the activity's window with a hole at the target
 * view and the components placed around it; a tap on the mask closes it.
 */
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Guide {
    private final GuideBuilder mConfig;
    private MaskView mMaskView;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    /** Ignored; the mask here always takes the target's place in the window as it is. */
    public void setShouldCheckLocInWindow(boolean set) {
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(Activity activity) {
        if (mMaskView != null || mConfig.targetView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorLoc = new int[2];
        decor.getLocationInWindow(decorLoc);
        int[] loc = new int[2];
        mConfig.targetView.getLocationInWindow(loc);
        RectF target = new RectF(loc[0] - decorLoc[0], loc[1] - decorLoc[1],
                loc[0] - decorLoc[0] + mConfig.targetView.getWidth(), loc[1] - decorLoc[1] + mConfig.targetView.getHeight());
        target.inset(-mConfig.padding, -mConfig.padding);
        mMaskView = new MaskView(activity, target);
        for (Component c : mConfig.components) {
            mMaskView.addView(c.getView(activity.getLayoutInflater()));
        }
        if (!mConfig.outsideTouchable) {
            mMaskView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
            });
        }
        decor.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mConfig.listener != null) {
            mConfig.listener.onShown();
        }
    }

    private void dismiss() {
        if (mMaskView == null || mMaskView.getParent() == null) {
            return;
        }
        ((ViewGroup) mMaskView.getParent()).removeView(mMaskView);
        if (mConfig.listener != null) {
            mConfig.listener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup {
        private final RectF mTarget;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        MaskView(Context context, RectF target) {
            super(context);
            mTarget = target;
            setWillNotDraw(false);
            mPaint.setColor(Color.BLACK);
            mPaint.setAlpha(mConfig.alpha);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            for (int i = 0; i < getChildCount(); i++) {
                measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = mConfig.components.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // The guideview library also places components left of, right of or over the
                // target (anchors 1, 3 and 5), but this stub puts every anchor except 2 below the
                // target.
                float left = along(mTarget.left, mTarget.right, w, c.getFitPosition());
                // Anchor 2 puts the view above the target, anything else below it.
                float top = c.getAnchor() == 2 ? mTarget.top - h : mTarget.bottom;
                int x = (int) (left + (int) (density * c.getXOffset() + 0.5f));
                int y = (int) (top + (int) (density * c.getYOffset() + 0.5f));
                child.layout(x, y, x + w, y + h);
            }
        }

        /** Start of a span of the given size aligned to start (16), centre (32) or end (48). */
        private float along(float start, float end, int size, int fit) {
            if (fit == 16) {
                return start;
            }
            if (fit == 48) {
                return end - size;
            }
            return (start + end - size) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mConfig.overlayTarget) {
                if (mConfig.graphStyle == 1) {
                    mPath.addCircle(mTarget.centerX(), mTarget.centerY(), mTarget.width() / 2, Path.Direction.CW);
                } else {
                    mPath.addRoundRect(mTarget, mConfig.corner, mConfig.corner, Path.Direction.CW);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
    }
}
