/*
 * Tab title view that keeps the parent's color transition and also scales the text between 1.0 and
 * 1.2 as its page enters or leaves. Scaling is pivoted at the horizontal center, 90% down the
 * height. For example, with enterPercent 0.5, onEnter gives 1 + 0.2 × 0.5 = 1.1 and onLeave gives
 * 1.2 − 0.2 × 0.5 = 1.1, so the two directions meet.
 */
package com.talvavia.werewolfkill.view.torvino.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带缩放动画效果的Tab选中View 支持设置不同选中前后的文字颜色渐变
 */
public class WKScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float minScale = 1f;

    private float scaleRange = 0.2F;

    /**
     * This is computed once when the field is initialized, from the two fields above, so with the
     * defaults it is 1.2.
     */
    private float maxScale = minScale + scaleRange;

    public WKScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        setPivotX(getWidth() / 2.0F);
        // Placing the pivot near the bottom keeps the lower edge of the text almost still while
        // the text grows upward.
        setPivotY(getHeight() * 0.9F);
        setScaleX(minScale + scaleRange * enterPercent);
        setScaleY(minScale + scaleRange * enterPercent);
        // Bold turns on at any enter progress, even 0, and only onLeave turns it off.
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onLeave(index, totalCount, enterPercent, leftToRight);
        setScaleX(maxScale - scaleRange * enterPercent);
        setScaleY(maxScale - scaleRange * enterPercent);
        setPivotX(getWidth() / 2.0F);
        setPivotY(getHeight() * 0.9F);
        getPaint().setFakeBoldText(false);
    }
}
