/*
 * Stand-in for guideview's GuideBuilder: collects the target view, the mask's look and the
 * components, and makes the Guide that shows them.
 */
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    final List<Component> components = new ArrayList<Component>();
    View targetView;
    int alpha = 255;
    int corner;
    int graphStyle;
    int padding;
    boolean outsideTouchable;
    boolean overlayTarget;
    OnVisibilityChangedListener listener;

    /** Mask opacity, 0 (clear) to 255 (opaque). */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha < 0 || alpha > 255 ? 0 : alpha;
        return this;
    }

    public GuideBuilder setTargetView(View v) {
        targetView = v;
        return this;
    }

    /** Corner radius of the highlighted area, in pixels. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** Shape of the highlighted area: 0 rounded rectangle, 1 circle. */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        graphStyle = style;
        return this;
    }

    /** Widens the highlighted area on every side, in pixels. */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = Math.max(padding, 0);
        return this;
    }

    /** True: the mask covers the target too, with no hole. */
    public GuideBuilder setOverlayTarget(boolean b) {
        overlayTarget = b;
        return this;
    }

    /** True: touches go through the mask; false: the mask takes them and a tap closes it. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener onVisibilityChangedListener) {
        listener = onVisibilityChangedListener;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
