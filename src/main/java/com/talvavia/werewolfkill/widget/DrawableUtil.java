/*
 * Static helpers that build rounded background drawables. One kind is a solid ShapeDrawable, with
 * a radius in dp or in px; the other is a left-to-right GradientDrawable with a dp radius.
 */
package com.talvavia.werewolfkill.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.annotation.ColorInt;

import com.talvavia.lib.baseutil.DimenUtil;

public class DrawableUtil {

    /**
     * 获取一个背景色的圆角矩形背景，圆角单位为 dp
     */
    public static Drawable createRoundDrawable(@ColorInt int backgroundColor, int radius) {
        // Converts dp to pixels through DimenUtil, then delegates to the pixel version.
        radius = DimenUtil.dpToPx(radius);
        return createRoundRectDrawable(backgroundColor, radius);
    }


    /***
     * 获取一个背景色的圆角矩形背景
     *
     * @param backgroundColor  背景色
     * @param radius 圆角半径(px)
     */
    public static Drawable createRoundRectDrawable(@ColorInt int backgroundColor, int radius) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(new RoundRectShape(
                new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null));
        drawable.getPaint().setColor(backgroundColor);
        return drawable;
    }

    /***
     * 返回渐变背景
     *
     * @param colors 设置的渐变色，传入一个数组
     * @param radius 圆角弧度(Dp)
     */
    public static GradientDrawable createGradientDrawable(int[] colors, int radius) {
        // LEFT_RIGHT puts colors[0] at the left edge and the last colour at the right edge.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // The radius is converted from dp here, unlike createRoundRectDrawable, which takes
        // pixels.
        drawable.setCornerRadius(DimenUtil.dpToPx(radius));
        return drawable;
    }

}
