/*
 * Offsets items in a GridLayoutManager so that each row is horizontally centered inside
 * totalWidth, and spacing is kept between columns. A short last row is centered on its own item
 * count. For each view, the adapter position gives the row and the column. The row's width of
 * items plus gaps is subtracted from totalWidth, and half of what remains becomes the left offset.
 * Rows after the first also get topSpacing when it is positive.
 */
package com.talvavia.werewolfkill.common.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceCenterItemDecoration extends RecyclerView.ItemDecoration {
    private int itemCount = 0;
    private int totalWidth = 0;
    private int itemWidth = 0;
    private int spacing = 0;
    //第一行之外各行的顶部间距
    private int topSpacing = 0;

    public GridSpaceCenterItemDecoration(int itemCount, int totalWidth, int itemWidth, int spacing) {
        this.itemCount = itemCount;
        this.totalWidth = totalWidth;
        this.itemWidth = itemWidth;
        this.spacing = spacing;
    }

    public GridSpaceCenterItemDecoration(int itemCount, int totalWidth, int itemWidth, int spacing, int topSpacing) {
        this.itemCount = itemCount;
        this.totalWidth = totalWidth;
        this.itemWidth = itemWidth;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout manager must be a GridLayoutManager, because the cast fails for any other
        // type.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = gridLayoutManager.getSpanCount();
        int childIndex = parent.getChildAdapterPosition(view);
        int spanIndex = childIndex % spanCount;

        if (childIndex >= spanCount && topSpacing > 0) {
            outRect.top = topSpacing;
        }
        int centerSpacing = calcCenterOffset(childIndex, spanCount);
        // The column gap is split so that every column gives up the same share. With spanCount 3
        // and spacing 30, column 0 gets left +0 and right 20, column 1 gets +10 and 10, and column
        // 2 gets +20 and 0.
        outRect.left = centerSpacing + spacing * spanIndex / spanCount;
        outRect.right = spacing - (spanIndex + 1) * spacing / spanCount;
    }

    private int calcCenterOffset(int childIndex, int spanCount) {
        int row = getRow(childIndex, spanCount);
        int rowItemCount = getRowItemCount(row, spanCount);
        // Width of one row of items with gaps between them. For example, itemWidth 100, spacing 20
        // and 2 items give 220, so a totalWidth of 400 yields a left offset of 90.
        int childViewWidth = itemWidth * rowItemCount + spacing * (rowItemCount - 1);

        return (totalWidth - childViewWidth) / 2;
    }


    private int getRow(int index, int spanCount) {
        return index / spanCount;
    }

    private int getRowItemCount(int row, int spanCount) {
        // Only the last row can be short. For example, with itemCount 7 and spanCount 3, row 2
        // holds 7 - 6 = 1 item.
        if ((row + 1) * spanCount <= itemCount) {
            return spanCount;
        } else {
            return itemCount - (row * spanCount);
        }
    }

}
