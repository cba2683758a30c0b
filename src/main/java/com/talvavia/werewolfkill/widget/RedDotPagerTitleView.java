package com.talvavia.werewolfkill.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * Tab title that can carry a red dot badge. The dot may be placed past the title's content edge,
 * so children are not clipped to this view.
 */
public class RedDotPagerTitleView extends BadgePagerTitleView {

    public RedDotPagerTitleView(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
    }
}
