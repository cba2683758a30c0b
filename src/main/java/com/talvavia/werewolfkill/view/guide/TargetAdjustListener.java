/*
 * Callback that lets a caller change the GuideBuilder before GuideHelper creates the guide.
 */
package com.talvavia.werewolfkill.view.guide;

import com.binioter.guideview.GuideBuilder;

public interface TargetAdjustListener {

    void adjustTarget(GuideBuilder guideBuilder);

}
