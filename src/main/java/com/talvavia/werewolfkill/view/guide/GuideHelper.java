/*
 * Builds a highlight guide over one target view in an activity with the guideview library's
 * GuideBuilder, then shows it. showGuide sets fixed defaults, lets an optional
 * TargetAdjustListener change the builder, attaches the optional visibility listener and exactly
 * one component, then creates and shows the guide. show is a shortcut whose adjustment adds 10
 * padding around the highlighted target.
 */
package com.talvavia.werewolfkill.view.guide;

import android.app.Activity;
import android.view.View;

import com.binioter.guideview.Component;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;

public class GuideHelper {

    /**
     * Same as showGuide, with builder.setHighTargetPadding(10) applied as the adjustment.
     */
    public static void show(Activity activity, View highlight, Component component, GuideBuilder.OnVisibilityChangedListener listener) {
        showGuide(activity, highlight, component, listener, new TargetAdjustListener() {
            @Override
            public void adjustTarget(GuideBuilder builder) {
                builder.setHighTargetPadding( 10);
            }
        });
    }

    public static void showGuide(Activity activity, View highlight, Component component,
                                  GuideBuilder.OnVisibilityChangedListener listener, TargetAdjustListener adjustListener) {

        // A missing activity, target or component shows nothing, and the caller gets no error or
        // callback.
        if (activity == null || highlight == null || component == null) {
            return;
        }

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(highlight)
                .setAlpha(150)
                .setHighTargetGraphStyle(1)
                .setOverlayTarget( false)
                .setOutsideTouchable( false);

        // 先让调用者动态调整
        if (adjustListener != null) {
            // Runs after the defaults, so an adjustment can override any of them, and before the
            // component is added.
            adjustListener.adjustTarget(builder);
        }

        // listener 可能为 null，需要判空
        if (listener != null) {
            builder.setOnVisibilityChangedListener(listener);
        }

        builder.addComponent(component);

        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(activity);
    }
}
