/*
 * Draws a row of page-indicator dots in which the current page's dot stretches into a wider, more
 * opaque rounded bar. Pager events come in through the three onPage methods and go to a
 * NavigatorHelper. The helper calls back onEnter and onLeave with a progress fraction, or
 * onSelected and onDeselected; followTouch decides which pair takes effect. Those callbacks store
 * a half-width per index in radiusScales and an alpha in alphaScales, then invalidate. onDraw
 * rebuilds every rectangle from those maps, and an index with no entry falls back to radius and
 * normalCircleAlpha.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.NavigatorHelper;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 缩放大小的圆形导航器
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator, NavigatorHelper.OnNavigatorScrollListener {

    private int radius; // 正常状态下的半径
    private int circleSpacing; // 圆点间距
    private int selectedCircleWidth; // 选中圆的宽
    private int circleCount; // 圆点个数
    private int normalCircleColor = Color.WHITE; // 正常圆点颜色
    private float normalCircleAlpha = 0.3f; // 正常圆点颜色透明度

    private Paint mPaint;

    private SparseArray<Float> radiusScales = new SparseArray<Float>(); // 各圆点当前的半宽
    private SparseArray<Float> alphaScales = new SparseArray<Float>(); // 各圆点当前的透明度

    private boolean followTouch = true; // 是否手指移动过程中平滑过渡到目标位置
    private NavigatorHelper mNavigatorHelper = new NavigatorHelper();

    /**
     * Shapes the size and alpha progress in onEnter and onLeave; setStartInterpolator replaces null with a
     * linear one.
     */
    private Interpolator startInterpolator = new LinearInterpolator();

    public ScaleCircleNavigator(Context context) {
        super(context);
        init(context);
    }

    /**
     * Sizes are held in pixels: the defaults are a 2dp radius, a 12dp selected width and 4dp
     * spacing. Registering this view as the helper's scroll listener is what connects pager events
     * to the four dot callbacks.
     */
    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        radius = UIUtil.dip2px(context, 2);
        selectedCircleWidth = UIUtil.dip2px(context, 12);
        circleSpacing = UIUtil.dip2px(context, 4);

        mNavigatorHelper.setNavigatorScrollListener(this);
        mNavigatorHelper.setSkimOver(true);
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // The content height is one dot's diameter plus vertical padding; with the default
                // 2dp radius that is 4dp plus padding.
                result = radius * 2 + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                result = val;
                break;
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                if (circleCount <= 0) {
                    result = getPaddingLeft() + getPaddingRight();
                } else {
                    // Sizes the row for one dot at selected width and the rest at normal diameter,
                    // with a gap between neighbours. For example, five dots with the defaults give
                    // 12 + 4*4 + 4*4 = 44dp, before padding.
                    result = selectedCircleWidth + radius * 2 * (circleCount - 1) + circleSpacing * (circleCount - 1);
                    result += getPaddingLeft();
                    result += getPaddingRight();
                }
                break;
            case MeasureSpec.EXACTLY:
                result = val;
                break;
        }
        return result;
    }

    private ArrayList<RectF> computeCircleRects() {
        ArrayList<RectF> rects = new ArrayList<RectF>();
        // Dots are laid out from the start padding onward, each starting one circleSpacing after
        // the previous dot's right edge.
        float left = getPaddingStart();
        // Every rectangle shares this band of height 2*radius, centred vertically. For example, a
        // measured height of 20px with a 6px radius gives top 4 and bottom 16.
        float top = getMeasuredHeight() / 2.0f - radius;
        float bottom = top + radius * 2;
        for (int i = 0; i < circleCount; i++) {
            // The stored value is a half-width, so the rectangle is twice as wide. An index that
            // no callback has touched yet falls back to the normal radius.
            float scale = radiusScales.get(i, (float) radius);
            float right = left + scale * 2;
            RectF rectF = new RectF();
            rectF.left = left;
            rectF.top = top;
            rectF.right = right;
            rectF.bottom = bottom;
            rects.add(rectF);
            left = right + circleSpacing;
        }
        return rects;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (!followTouch) {
            // Only the half-width is reset here; any alpha stored for this index stays as it is.
            radiusScales.put(index, (float) radius);
            invalidate();
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 手指移动过程中平滑过渡
        if (followTouch) {
            // Grows the half-width from radius toward half the selected width. With the defaults
            // and a linear interpolation at 0.5, this gives (6 - 2) * 0.5 + 2 = 4dp, and an alpha
            // of 0.3 + 0.7 * 0.5 = 0.65.
            float scale = (selectedCircleWidth / 2.0f - radius) * startInterpolator.getInterpolation(enterPercent) + radius;
            radiusScales.put(index, scale);
            float alpha = normalCircleAlpha + (1f - normalCircleAlpha) * startInterpolator.getInterpolation(enterPercent);
            alphaScales.put(index, alpha);
            invalidate();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (!followTouch) {
            // Jumps straight to full selected size without a transition, e.g. a 6dp half-width
            // with the defaults.
            float scale = selectedCircleWidth / 2.0f;
            radiusScales.put(index, scale);
            invalidate();
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (followTouch) {
            // Reverse of onEnter: with the defaults the half-width falls from 6dp to 2dp, and alpha goes
            // from 1 back to normalCircleAlpha.
            float scale = (radius - selectedCircleWidth / 2.0f) * startInterpolator.getInterpolation(leavePercent) + selectedCircleWidth / 2.0f;
            radiusScales.put(index, scale);
            float alpha = (normalCircleAlpha - 1.0f) * startInterpolator.getInterpolation(leavePercent) + 1.0f;
            alphaScales.put(index, alpha);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ArrayList<RectF> rects = computeCircleRects();
        for (int i = 0; i < rects.size(); i++) {
            // Alpha comes from the per-index map, and the default applies when an index has no
            // entry. The cast truncates, so 0.65 becomes 165 out of 255.
            float alpha = alphaScales.get(i, normalCircleAlpha);
            RectF rectF = rects.get(i);
            mPaint.setColor(normalCircleColor);
            mPaint.setAlpha((int) (255 * alpha));
            // The corner radius equals radius, so a dot at normal width draws as a circle and a
            // wider one as a pill.
            canvas.drawRoundRect(rectF, radius, radius, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onAttachToMagicIndicator() {

    }

    @Override
    public void onDetachFromMagicIndicator() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // All three page callbacks go only to the helper, so the dots change only once the helper
        // turns these events into the enter, leave, select and deselect callbacks.
        mNavigatorHelper.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mNavigatorHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mNavigatorHelper.onPageSelected(position);
    }

    public void setCircleCount(int count) {
        circleCount = count;
        // The helper is given the same count, so its callbacks cover the same indices that
        // computeCircleRects lays out.
        mNavigatorHelper.setTotalCount(count);
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        invalidate();
    }

    public void setFollowTouch(boolean followTouch) {
        // True makes onEnter and onLeave drive the sizes; false hands that to onDeselected and onSelected.
        this.followTouch = followTouch;
    }

    public void setNormalCircleAlpha(float normalCircleAlpha) {
        this.normalCircleAlpha = normalCircleAlpha;
        invalidate();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSkimOver(boolean skimOver) {
        mNavigatorHelper.setSkimOver(skimOver);
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }
}
