/*
 * Hosts an IOSLoadingDrawable sized to the largest square that fits inside the padding and drawn
 * centred in the view. Its animation is started and stopped from the attach, detach and visibility
 * callbacks. The drawable's callback is this view and verifyDrawable accepts it, so the drawable's
 * invalidations redraw the view.
 */
package com.talvavia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * iOS 风格的菊花加载图：12 根辐条依次变亮地转动。
 * The spokes are an IOSLoadingDrawable; it turns only while the view is attached and shown.
 */
public class IOSLoadingView extends View {

    private final IOSLoadingDrawable drawable = new IOSLoadingDrawable();
    /**
     * Side of the square spinner in px; 0 means the view's own size.
     */
    private int size = 0;

    public IOSLoadingView(Context context) {
        this(context, null);
    }

    public IOSLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Lets the drawable's invalidations and scheduled frames reach this view; verifyDrawable
        // must accept it for them to take effect.
        drawable.setCallback(this);
        setColor(Color.WHITE);
    }

    public void setColor(int color) {
        // SRC_IN keeps the drawable's alpha and replaces its colour, so the whole shape takes the
        // given colour.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        invalidate();
    }

    /**
     * Sets the spinner's side in px, and the view's size with it.
     */
    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (size > 0) {
            // A set size ignores the parent's spec; for example, size 48 with 8px padding on each
            // side measures 64×64.
            setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), size + getPaddingTop() + getPaddingBottom());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, 100×60 with no padding gives a 60px square. Padding larger than the view
        // gives a negative side, which is clamped to 0.
        int side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        drawable.setBounds(0, 0, Math.max(0, side), Math.max(0, side));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int side = drawable.getBounds().width();
        int saveCount = canvas.save();
        // Centres the square in the padded area; for example, 100px wide with a 60px side shifts x
        // by 20.
        canvas.translate(getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2f,
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2f);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected boolean verifyDrawable(@NonNull android.graphics.drawable.Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation on detach so it does not run while off-screen.
        drawable.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor's visibility changes, which isShown reflects.
        updateAnimation();
    }

    private void updateAnimation() {
        // isShown is false if this view or any ancestor is not visible.
        boolean shown = isAttachedToWindow() && isShown();
        if (shown && !drawable.isRunning()) {
            drawable.start();
        } else if (!shown && drawable.isRunning()) {
            drawable.stop();
        }
    }
}
