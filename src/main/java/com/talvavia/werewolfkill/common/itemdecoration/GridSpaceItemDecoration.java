/*
 * Adds horizontal offsets per column and vertical spacing between rows of a grid. The column comes
 * from the adapter position modulo spanCount. totalWidth is divided across the columns like a gap,
 * so that each column gives up an equal share. Every row after the first gets verticalSpacing on
 * top.
 */
package com.talvavia.werewolfkill.common.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 0;
    private int verticalSpacing = 0;
    private int totalWidth = 0;

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int totalWidth) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.totalWidth = totalWidth;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int column = pos % spanCount;

        // With spanCount 3 and totalWidth 30, column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0.
        outRect.left = column * totalWidth / spanCount;
        outRect.right = totalWidth - (column + 1) * totalWidth / spanCount;

        if (pos >= spanCount) {
            outRect.top = verticalSpacing;
        }

    }


}
