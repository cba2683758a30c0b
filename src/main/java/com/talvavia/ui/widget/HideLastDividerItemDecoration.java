/*
 * Reserves space after each item in getItemOffsets and paints the divider drawable into that space
 * in onDraw; both steps skip items that isLast marks. The drawable comes from the theme's
 * listDivider attribute unless setDrawable replaces it. When there is no drawable, nothing is
 * reserved or drawn. Orientation is checked on every set, including in the constructor.
 */
package com.talvavia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线，最后一项之后不画。
 * Like DividerItemDecoration: a divider after every item in the given orientation, except after
 * the adapter's last item. The drawable's intrinsic height (or width) is the divider's thickness,
 * and a drawable without one, such as a ColorDrawable, gets 1px.
 */
public class HideLastDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The theme attribute read by the constructor for the default divider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private int orientation;
    private final Rect bounds = new Rect();

    /**
     * @param orientation LinearLayout.VERTICAL (dividers under items) or LinearLayout.HORIZONTAL
     */
    public HideLastDividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read from it.
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            // Any other value throws, including one passed to the constructor.
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        divider = drawable;
    }

    private int thickness() {
        if (divider == null) {
            return 0;
        }
        int size = orientation == LinearLayout.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A drawable without an intrinsic size, such as a ColorDrawable, reports -1 and gets 1px.
        return size > 0 ? size : 1;
    }

    private boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 10 items, position 9 is last. An item with NO_POSITION, or a list with no adapter,
        // is also treated as last and gets no divider.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        int size = thickness();
        // Saves the canvas here; the restore after the loops balances it.
        c.save();
        int childCount = parent.getChildCount();
        if (orientation == LinearLayout.VERTICAL) {
            // With clipToPadding on, the line spans only the padded content width; otherwise it
            // spans the full width.
            int left = parent.getClipToPadding() ? parent.getPaddingLeft() : 0;
            int right = parent.getClipToPadding() ? parent.getWidth() - parent.getPaddingRight() : parent.getWidth();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                // The decorated bounds include the offset from getItemOffsets, so the last size
                // pixels are exactly the reserved strip.
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Adding translationY keeps the divider with an item that is being animated.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(left, bottom - size, right, bottom);
                divider.draw(c);
            }
        } else {
            int top = parent.getClipToPadding() ? parent.getPaddingTop() : 0;
            int bottom = parent.getClipToPadding() ? parent.getHeight() - parent.getPaddingBottom() : parent.getHeight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The same as the vertical case, on the right edge and shifted by translationX.
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - size, top, right, bottom);
                divider.draw(c);
            }
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            // The last item, or any item when there is no drawable, gets no extra space.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayout.VERTICAL) {
            // The divider's thickness below the item, which onDraw fills.
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }
}
