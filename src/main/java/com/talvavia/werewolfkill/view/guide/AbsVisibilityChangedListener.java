/*
 * Empty implementation of both guide visibility callbacks, so a subclass overrides only the one it
 * needs.
 */
package com.talvavia.werewolfkill.view.guide;

import com.binioter.guideview.GuideBuilder;

public class AbsVisibilityChangedListener implements GuideBuilder.OnVisibilityChangedListener {

    @Override
    public void onShown() {

    }

    @Override
    public void onDismiss() {

    }
}
