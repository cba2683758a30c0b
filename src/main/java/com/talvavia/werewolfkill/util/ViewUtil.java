/*
 * Edits a view's layout params in place and reapplies them with setLayoutParams, so the parent
 * lays the view out again. One private helper creates wrap-content params when the view has none;
 * the other makes sure the params can hold margins. Several public methods are aliases that
 * forward to another.
 */
package com.talvavia.werewolfkill.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 修改 View 的尺寸、外边距、内边距
 */
public class ViewUtil {

    /**
     * A view not yet added to a parent can have no params. Margin params are created here so that
     * marginLayoutParams can use them directly.
     */
    private static ViewGroup.LayoutParams layoutParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return lp;
    }

    private static ViewGroup.MarginLayoutParams marginLayoutParams(View view) {
        ViewGroup.LayoutParams lp = layoutParams(view);
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) lp;
        }
        // Params without margins are copied into new margin params that keep only their width and
        // height.
        return new ViewGroup.MarginLayoutParams(lp);
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = layoutParams(view);
        // Takes pixel sizes or the MATCH_PARENT (-1) and WRAP_CONTENT (-2) constants.
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setViewSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static void setLayoutSize(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams lp = layoutParams(view);
        lp.width = width;
        view.setLayoutParams(lp);
    }

    public static void setViewWidth(View view, int width) {
        setWidth(view, width);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = layoutParams(view);
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setViewHeight(View view, int height) {
        setHeight(view, height);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams lp = marginLayoutParams(view);
        // All four margins are replaced; any start or end margin set earlier is not touched here.
        lp.setMargins(left, top, right, bottom);
        view.setLayoutParams(lp);
    }

    /**
     * 左右外边距，上下不变
     */
    public static void setMargins(View view, int left, int right) {
        setHorizontalMargin(view, left, right);
    }

    public static void setHorizontalMargin(View view, int left, int right) {
        ViewGroup.MarginLayoutParams lp = marginLayoutParams(view);
        lp.leftMargin = left;
        lp.rightMargin = right;
        // Once start and end are set, they take precedence over left and right when the layout
        // direction is resolved. Left maps to start and right to end, so in a right-to-left layout
        // the left argument ends up on the right side.
        lp.setMarginStart(left);
        lp.setMarginEnd(right);
        view.setLayoutParams(lp);
    }

    public static void setTopMargin(View view, int top) {
        ViewGroup.MarginLayoutParams lp = marginLayoutParams(view);
        // Only the top margin changes; the other three keep their current values.
        lp.topMargin = top;
        view.setLayoutParams(lp);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void setPaddingStart(View view, int start) {
        // The other three sides keep their padding; in a right-to-left layout, start is the right
        // edge.
        view.setPaddingRelative(start, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, int end) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), end, view.getPaddingBottom());
    }

    /**
     * 按内容测量 view（不限制宽高），之后可读取 getMeasuredWidth / getMeasuredHeight
     */
    public static void measure(View view) {
        // UNSPECIFIED in both directions lets the view report the size its content wants, with the
        // 0 size ignored.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    public static void measureView(View view) {
        measure(view);
    }
}
