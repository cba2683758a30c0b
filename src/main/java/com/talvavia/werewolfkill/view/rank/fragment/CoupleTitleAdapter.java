/*
 * Feeds the CommonNavigator one title view per entry in the fragment's titles and a single filled,
 * rounded indicator. Each title gets a click listener that moves the fragment's pager to its
 * index. The three scale fields are read by CoupleTitleView while it animates, so changing them
 * here changes the tab scaling.
 */
package com.talvavia.werewolfkill.view.rank.fragment;

import android.content.Context;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;

class CoupleTitleAdapter extends CommonNavigatorAdapter {
    final CoupleFragment fragment;

    /**
     * With scaleRange 0 every title stays at scale 1. For example, onLeave computes 1 - 0 ×
     * enterPercent = 1, so only colour and boldness change.
     */
    float unselectedScale = 1f;
    float scaleRange = 0f;
    float selectedScale = 1f;

    CoupleTitleAdapter(CoupleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count must match the pager's item count, which also comes from titles.
        return CollectionUtil.listSize(fragment.titles);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Zero padding makes the fill match the title view bounds exactly, and the 12dp radius
        // rounds it into a pill shape.
        WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
        wrapPagerIndicator.setFillColor(ResUtil.getColorById(R.color.description_linear_layout_linear_gradient_2));
        wrapPagerIndicator.setRoundRadius(UIUtil.dip2px(context, 12));

        wrapPagerIndicator.setVerticalPadding(UIUtil.dip2px(context, 0));
        wrapPagerIndicator.setHorizontalPadding(UIUtil.dip2px(context, 0));
        return wrapPagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CoupleTitleView titleView = new CoupleTitleView(this, context);
        titleView.setNormalColor(ResUtil.getColorById(R.color.rich_fragment_color));
        titleView.setSelectedColor(ResUtil.getColorById(R.color.edit_profile_activity_color));
        titleView.setText(CollectionUtil.getAt(fragment.titles, index));
        titleView.setTextSize(12);
        // A fixed 69dp width gives both tabs the same size whatever their text length.
        titleView.setWidth(UIUtil.dip2px(context, 69));
        // The index is captured per title, so each listener always targets its own page.
        titleView.setOnClickListener(new TitleClickListener(this, index));
        return titleView;
    }
}
