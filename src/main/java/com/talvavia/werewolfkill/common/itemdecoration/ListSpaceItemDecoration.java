/*
 * Spaces the items of a single-row or single-column list along one axis. Leading offsets go on the
 * left when horizontal and on top otherwise. The first item uses firstSpacing and every later item
 * uses spacing. The last item, judged by the state's item count, also gets lastSpacing on its
 * trailing side, right or bottom.
 */
package com.talvavia.werewolfkill.common.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ListSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int firstSpacing;
    private int lastSpacing;
    private boolean horizontal = false;

    /**
     * Leaves horizontal false, so the offsets go on top and bottom for a vertical list.
     */
    public ListSpaceItemDecoration(int spacing, int firstSpacing, int lastSpacing) {
        this.spacing = spacing;
        this.firstSpacing = firstSpacing;
        this.lastSpacing = lastSpacing;
    }

    public ListSpaceItemDecoration(int spacing, int firstSpacing, int lastSpacing, boolean horizontal) {
        this.spacing = spacing;
        this.firstSpacing = firstSpacing;
        this.lastSpacing = lastSpacing;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The spacing depends only on the adapter position, so an item's offsets follow its index
        // rather than its place on screen.
        int pos = parent.getChildAdapterPosition(view);

        //处理第一个项目item
        if (pos == 0) {
            // The first item gets firstSpacing in place of spacing, on the side that leads in the
            // chosen orientation.
            if (horizontal) {
                outRect.left = firstSpacing;
            } else {
                outRect.top = firstSpacing;
            }
        } else {
            if (horizontal) {
                outRect.left = spacing;
            } else {
                outRect.top = spacing;
            }
        }

        //处理最后一个项目item
        if (pos == state.getItemCount() - 1) {
            // When the list holds one item, position 0 is also the last one, so it receives both
            // firstSpacing and lastSpacing.
            if (horizontal) {
                outRect.right = lastSpacing;
            } else {
                outRect.bottom = lastSpacing;
            }
        }

    }


}
