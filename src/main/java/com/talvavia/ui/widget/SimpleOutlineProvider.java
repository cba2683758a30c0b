/*
 * Gives a view a rounded-rectangle outline over its drawing rectangle, using a fixed corner
 * radius, and recomputes it each time the outline is requested.
 */
package com.talvavia.ui.widget;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(21)
public class SimpleOutlineProvider extends ViewOutlineProvider {

    private float cornerRadius;

    private final Rect outlineRect = new Rect();

    public SimpleOutlineProvider(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // getDrawingRect includes the view's scroll offset, so the outline follows scrolled
        // content.
        view.getDrawingRect(outlineRect);
        outline.setRoundRect(outlineRect, cornerRadius);
    }
}
