/*
 * A tab title that blends colours through its parent class and also scales and bolds as it becomes
 * selected. Scale factors come from the shared adapter. Its content bounds are its whole view
 * bounds, so the wrap indicator covers the full title width.
 */
package com.talvavia.werewolfkill.view.rank.fragment;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class CoupleTitleView extends ColorTransitionPagerTitleView {
    final CoupleTitleAdapter adapter;

    CoupleTitleView(CoupleTitleAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }


    @Override
    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onEnter(index, totalCount, leavePercent, leftToRight);
        // Scale grows from selectedScale by scaleRange times the given percent. With the adapter's
        // defaults (1 and 0) it stays at 1.
        setScaleX(adapter.selectedScale + adapter.scaleRange * leavePercent);
        setScaleY(adapter.selectedScale + adapter.scaleRange * leavePercent);
        // Bold switches on only when the percent equals exactly 1, meaning the tab is fully
        // entered.
        if (leavePercent == 1) {
            getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onLeave(index, totalCount, enterPercent, leftToRight);
        setScaleX(adapter.unselectedScale - adapter.scaleRange * enterPercent);
        setScaleY(adapter.unselectedScale - adapter.scaleRange * enterPercent);
        // Bold is dropped only once the neighbouring tab is fully entered, so partial swipes keep
        // the current weight.
        if (enterPercent == 1) {
            getPaint().setFakeBoldText(false);
        }
    }

    /**
     * All four content edges return the view's own bounds rather than the text bounds, so the
     * indicator wraps the whole fixed-width title.
     */
    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }
}
