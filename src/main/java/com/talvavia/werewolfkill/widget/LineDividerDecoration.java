/*
 * Draws a one-pixel translucent white line under each attached RecyclerView item, inset 16 dp from
 * both sides, and reserves one pixel below every item for that line.
 */
package com.talvavia.werewolfkill.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.DimenUtil;

import org.jetbrains.annotations.NotNull;

public class LineDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final Rect bounds;

    public LineDividerDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x20FFFFFF);
        bounds = new Rect();
    }

    @Override
    public void getItemOffsets(Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        // The single bottom pixel reserved here is where drawDividers paints, so the line does not
        // overlap item content.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(@NotNull Canvas canvas, RecyclerView parent, @NotNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        drawDividers(canvas, parent);
    }

    private void drawDividers(Canvas canvas, RecyclerView parent) {
        int left, right, top, bottom;
        final int childCount = parent.getChildCount();
        canvas.save();
        left = DimenUtil.dp2px(16);
        // Example at a density where 16 dp is 48 px: in a list 1080 px wide, each line spans x 48
        // to 1032.
        right = parent.getWidth() - DimenUtil.dp2px(16);
        // Every attached child gets a line, matching the offset reserved under each item.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding translationY keeps the line with its item while the item is animated. The
            // decorated bounds include the reserved pixel, so top is bottom minus one.
            bottom = bounds.bottom + Math.round(child.getTranslationY());
            top = bottom - 1;
            canvas.drawRect(left, top, right, bottom, paint);
        }
        canvas.restore();
    }
}
