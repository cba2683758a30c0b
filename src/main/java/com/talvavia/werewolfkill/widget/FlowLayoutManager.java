/*
 * Lays out RecyclerView items left to right in rows, starting a new row when an item no longer
 * fits the width inside the paddings, and scrolls the rows vertically. onMeasure records that
 * width, runs onLayoutChildren, and for wrap_content heights sizes the view to the rows.
 * onLayoutChildren measures every item and fills rows, itemRects and the total height.
 * addCurrentRow closes each row and centres its shorter items vertically. layoutRowsOnScreen
 * attaches only the rows that meet the scrolled window and recycles the rest, and
 * scrollVerticallyBy clamps scrollOffset before calling it again.
 */
package com.talvavia.werewolfkill.widget;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private static final String TAG = "FlowLayoutManager";
    final FlowLayoutManager self = this;
    /**
     * Nothing in this class changes it, so canScrollVertically stays true.
     */
    private boolean autoMeasureEnabled = true;

    // 缓存常用数据，提高效率
    private int availableWidth = 0;
    /**
     * Pixels scrolled from the top of the content. scrollVerticallyBy keeps it between 0 and
     * totalHeight minus the available height. onLayoutChildren keeps it, so a relayout stays at
     * the same scroll position.
     */
    private int scrollOffset = 0;
    /**
     * Gap after each item. It is 0, and nothing in this class changes it.
     */
    private int itemSpacing = 0;


    /**
     * After layout it is at least the available height, so the scroll range worked out from it is
     * never negative.
     */
    protected int totalHeight = 0; // item总高度
    private int contentHeight = 0; // rows' height before totalHeight is raised to the viewport

    /**
     * Row being filled. addCurrentRow appends it to rows and replaces it with an empty one.
     */
    private Row currentRow = new Row();
    private final List<Row> rows = new ArrayList<>();
    /**
     * Item frames keyed by adapter position, in content coordinates with scrollOffset not
     * subtracted.
     */
    private final SparseArray<Rect> itemRects = new SparseArray<>();


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, scrap every view and reset the scroll so a later refill starts at the
        // top; a wrap_content list shrinks to its padding.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        // A pre-layout pass with nothing attached is skipped; the real pass that follows builds
        // the rows.
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }

        detachAndScrapAttachedViews(recycler);

        totalHeight = 0;
        int offsetY = getPaddingTop();

        // 需要进行初始化，防止数据错乱
        currentRow = new Row();
        rows.clear();
        itemRects.clear();
        removeAllViews();

        int currentRowUsedWidth = 0;
        int currentRowMaxHeight = 0;

        // Every position is measured, not only the visible ones, because each row break depends on
        // the widths of all earlier items.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);

            // GONE items take no width and are never added to a row; a GONE last item still closes
            // the row that is still open.
            if (View.GONE == child.getVisibility()) {
                if (i == getItemCount() - 1) {
                    addCurrentRow();
                    totalHeight += currentRowMaxHeight;
                }
                continue;
            }

            //getDecoratedMeasurement将会计算ItemDecoration
            measureChild(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);

            // The item fits together with its trailing gap. Example: availableWidth 300,
            // itemSpacing 10, used 190 and child 100 give 300, which fits, and used becomes 300.
            if (currentRowUsedWidth + childWidth + itemSpacing <= availableWidth) {
                int offsetX = getPaddingLeft() + currentRowUsedWidth;
                Rect rect = itemRects.get(i);
                if (rect == null) {
                    rect = new Rect();
                }
                rect.set(offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);
                itemRects.put(i, rect);

                currentRowUsedWidth += childWidth + itemSpacing;
                currentRowMaxHeight = Math.max(currentRowMaxHeight, childHeight);

                currentRow.addItem(new Item(childHeight, child, rect, itemSpacing, i));
                currentRow.setTop(offsetY);
                currentRow.setHeight(currentRowMaxHeight);

            } else if (currentRowUsedWidth + childWidth <= availableWidth) { //一行刚好
                int offsetX = getPaddingLeft() + currentRowUsedWidth;
                Rect rect = itemRects.get(i);
                if (rect == null) {
                    rect = new Rect();
                }
                rect.set(offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);
                itemRects.put(i, rect);

                currentRowUsedWidth = currentRowUsedWidth + childWidth;
                currentRowMaxHeight = Math.max(currentRowMaxHeight, childHeight);

                currentRow.addItem(new Item(childHeight, child, rect, 0, i));
                currentRow.setTop(offsetY);
                currentRow.setHeight(currentRowMaxHeight);
            } else { //强制换行
                // The open row is closed before offsetY moves, so it is centred with its final top
                // and height. The new row starts one tallest-item height lower.
                addCurrentRow();

                offsetY = offsetY + currentRowMaxHeight;
                totalHeight += currentRowMaxHeight;

                int offsetX = getPaddingLeft();
                Rect rect = itemRects.get(i);
                if (rect == null) {
                    rect = new Rect();
                }
                rect.set(offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);
                itemRects.put(i, rect);

                //换行新的一行的使用宽度
                currentRowUsedWidth = childWidth + itemSpacing;  //itemSpacing的宽度 必须要算入
                currentRowMaxHeight = childHeight;

                currentRow.addItem(new Item(childHeight, child, rect, itemSpacing, i));
                currentRow.setTop(offsetY);
                currentRow.setHeight(childHeight);
            }
            // The last item closes the open row and adds its height, since no later item will.
            if (i == getItemCount() - 1) {
                addCurrentRow();
                totalHeight += currentRowMaxHeight;
            }
        }
        // Example: rows summing to 120 in a 400-pixel space give contentHeight 120 and totalHeight
        // 400, so nothing can scroll.
        contentHeight = totalHeight;
        totalHeight = Math.max(totalHeight, getAvailableHeight());
        Log.i(TAG, "itemTotalHeight: " + totalHeight);
        layoutRowsOnScreen(recycler, state);
    }


    /**
     * Attaches the views of rows that meet the visible window and recycles the views of all other
     * rows. A row drops the views it recycles and takes fresh ones for its positions when it comes
     * back into the window. Does nothing during pre-layout.
     */
    private void layoutRowsOnScreen(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        // Visible window in content coordinates, so it can be compared with row tops and bottoms
        // directly.
        Rect screenRect = new Rect(getPaddingLeft(), getPaddingTop() + scrollOffset,
                getWidth() - getPaddingRight(), scrollOffset + (getHeight() - getPaddingBottom()));
        int row = 0;
        while (row < rows.size()) {
            Row row2 = rows.get(row);
            float rowTop = row2.top;
            float rowBottom = row2.top + row2.height;
            // The comparisons are strict: a row whose bottom equals the window top, or whose top
            // equals the window bottom, counts as off-screen.
            if ((rowTop < screenRect.bottom) && (screenRect.top < rowBottom)) {
                List<Item> viewInfoList = row2.items;
                for (int i = 0; i < viewInfoList.size(); i++) {
                    if (viewInfoList.get(i).view == null) {
                        viewInfoList.get(i).view = recycler.getViewForPosition(viewInfoList.get(i).position);
                    }
                    View view = viewInfoList.get(i).view;
                    measureChild(view, 0, 0);
                    addView(view);

                    Rect frame = viewInfoList.get(i).rect;
                    int left = frame.left;
                    // Subtracting scrollOffset turns content coordinates into screen coordinates.
                    int top = frame.top - scrollOffset;
                    // The right edge is widened by the item's spacing, so the decorated frame also
                    // covers the gap after it.
                    int right = left + frame.width() + viewInfoList.get(i).spacing; //这里 加上 divider
                    int bottom = frame.bottom - scrollOffset;
                    layoutDecorated(view, left, top, right, bottom);
                }
                row++;
            } else {
                List<Item> views = row2.items;
                int j = 0;
                while(j < views.size()){
                    // Only items still holding a view are recycled, so a row that stays off-screen
                    // across calls is not recycled twice.
                    if (views.get(j).view != null) {
                        removeAndRecycleView(views.get(j).view, recycler);
                        views.get(j).view = null;
                    }
                    j++;
                }
                row++;
            }
        }
    }

    /**
     * Centres each shorter item in the row: target top = row top + (row height - item height) / 2,
     * cast to int. Example: top 100, height 60 and item 45 give 107.5, stored as 107. An item
     * moves only if its top is above the target, so the tallest item stays where it is.
     */
    private void addCurrentRow() {
        List<Item> alignmentItems = currentRow.items;

        for (int i = 0; i < alignmentItems.size(); i += 1) {
            Item item = alignmentItems.get(i);
            View view = item.view;
            int pos = getPosition(view);
            float top = itemRects.get(pos).top;

            if (top < currentRow.top + ((currentRow.height - alignmentItems.get(i).height) / 2f)) {
                Rect rect = itemRects.get(pos);
                if (rect == null) {
                    rect = new Rect();
                }
                // The bottom uses the decorated measured height, so the frame keeps the item's
                // size as it moves down.
                rect.set(itemRects.get(pos).left,
                        (int) (currentRow.top + ((currentRow.height - alignmentItems.get(i).height) / 2f)),
                        itemRects.get(pos).right,
                        (int) (currentRow.top + ((currentRow.height - alignmentItems.get(i).height) / 2f)
                                + getDecoratedMeasuredHeight(view)));
                itemRects.put(pos, rect);
                item.setRect(rect);
                alignmentItems.set(i, item);
            }

        }
        currentRow.items = alignmentItems;
        rows.add(currentRow);
        currentRow = new Row();
    }

    /**
     * top is the row's offsetY and height is its tallest item, both in content pixels.
     */
    static public class Row {
        float top;
        float height;
        List<Item> items = new ArrayList<>();

        public void addItem(Item item) {
            items.add(item);
        }

        public void setTop(float top) {
            this.top = top;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

    /**
     * view is null while recycled, rect is in content coordinates, and spacing is the gap drawn
     * after the item.
     */
    static public class Item {
        int height;
        View view;
        Rect rect;
        int spacing;
        int position;

        public Item(int height, View view, Rect rect, int spacing, int position) {
            this.height = height;
            this.view = view;
            this.rect = rect;
            this.spacing = spacing;
            this.position = position;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }
    }

    private int getAvailableHeight() {
        return self.getHeight() - self.getPaddingBottom() - self.getPaddingTop();
    }


    @Override
    public boolean canScrollVertically() {
        return autoMeasureEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the move to the content. Example: totalHeight 1000, available 400, scrollOffset
        // 550 and dy 100 give realY 650, which is over 600, so only 50 is scrolled and returned,
        // telling RecyclerView the end was reached.
        int willScroll = dy;
        int realY = scrollOffset + dy;
        if (realY < 0) {
            willScroll = -scrollOffset;
        } else if (realY > totalHeight - getAvailableHeight()) {
            willScroll = totalHeight - getAvailableHeight() - scrollOffset;
        }
        scrollOffset += willScroll;
        // Attached children move at once. layoutRowsOnScreen then attaches rows that came into
        // view and recycles those that left.
        offsetChildrenVertical(-willScroll);
        layoutRowsOnScreen(recycler, state);
        return willScroll;
    }


    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int selfWdith = View.MeasureSpec.getSize(widthSpec);
        int selfHeight = View.MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(selfWdith, selfHeight);
        // Set before onLayoutChildren, which wraps rows against it.
        availableWidth = selfWdith - getPaddingLeft() - getPaddingRight();

        onLayoutChildren(recycler, state);

        // For these specs the height becomes the rows' height plus the vertical padding. Example:
        // contentHeight 120 with paddings 8 and 8 gives 136.
        if (heightMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.UNSPECIFIED) {
            selfHeight = contentHeight + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(selfWdith, selfHeight);
        }
        Log.i(TAG, "tag list Measure: " + selfWdith + "   " + selfHeight);
    }
}
