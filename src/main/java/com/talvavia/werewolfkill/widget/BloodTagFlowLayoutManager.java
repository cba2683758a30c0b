/*
 * A vertically scrolling flow layout for RecyclerView. onLayoutChildren measures every adapter
 * item in order and packs the items left to right into rows. A new row starts when the next item
 * would overflow the width inside the padding. Each item's rectangle is recorded in itemRects and
 * each row in rows. finishRow closes a row by moving shorter items down so they sit vertically
 * centred in it. layoutRowItems then adds and positions every recorded item, shifted up by
 * scrollOffset. scrollVerticallyBy clamps scrolling to the range 0 to totalHeight minus the usable
 * height, then lays the items out again.
 */
package com.talvavia.werewolfkill.widget;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BloodTagFlowLayoutManager extends RecyclerView.LayoutManager {

    private static final String TAG = FlowLayoutManager.class.getSimpleName();

    final BloodTagFlowLayoutManager self = this;
    private int scrollOffset = 0; // 当前滚动偏移
    private int itemSpacing = 0; // item 间距
    private boolean scrollEnabled = true; // 是否支持滚动

    protected int viewWidth;   // 布局的宽度，就是RecyclerView的宽度
    protected int viewHeight;  // 布局的高度，就是RecyclerView的高度
    private int paddingLeft;
    private int paddingRight;

    /**
     * 记录所有Item坐标
     */
    private SparseArray<Rect> itemRects = new SparseArray<>();

    /**
     * 可用的宽度（去除了padding以外的宽度）
     */
    private int availableWidth;

    /**
     * The sum of the row heights, raised at the end of onLayoutChildren to at least the usable
     * height, so the scroll limit totalHeight - getUsableHeight() is never negative.
     */
    protected int totalHeight = 0;
    /**
     * The row being filled. finishRow appends it to rows and replaces it with a new Row, so each
     * Row object is closed exactly once.
     */
    private Row currentRow = new Row();

    /**
     * 记录所有行
     */
    private List<Row> rows = new ArrayList<>();

    public BloodTagFlowLayoutManager() {
        // 自动测量
        setAutoMeasureEnabled(true);
    }

    private void layoutRowItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes and an empty adapter place nothing. Every item in every row is added
        // on each call, not only the items that are on screen.
        if (state.isPreLayout() || getItemCount() == 0) {
            return;
        }

        // 当前scroll offset状态下的显示区域
        Rect displayFrame = new Rect(getPaddingLeft(), getPaddingTop() + scrollOffset, getWidth() - getPaddingRight(), scrollOffset + (getHeight() - getPaddingBottom()));

        // 遍历所有行
        for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
            // 当前行
            Row row = rows.get(rowIndex);
            float rowTop = row.top; // 当前行的top
            List<Item> items = row.items;
            // 遍历当前行中的所有 Item
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                View item = items.get(itemIndex).view;
                measureChildWithMargins(item, 0, 0);
                // 将这个item布局出来
                addView(item);
                Rect rect = items.get(itemIndex).rect;
                // The right edge includes the trailing spacing, and both edges move up by
                // scrollOffset. For example, a rect with top 120 at scrollOffset 50 is placed at
                // top 70.
                layoutDecoratedWithMargins(item, rect.left, rect.top - scrollOffset, rect.right + items.get(itemIndex).spacing, rect.bottom - scrollOffset);
            }
        }
    }

    /**
     * The target top is row.top + (row.height - item.height) / 2, computed in float. For a row at
     * 100 with height 60, an item 40 high moves from top 100 to 110, with bottom 110 plus its
     * measured height. An odd gap of 25 gives 112.5, which is cast to 112. An item moves only if
     * it sits above its target.
     */
    private void finishRow() {
        List<Item> items = currentRow.items;
        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
            Item item = items.get(itemIndex);
            View view = item.view;
            // getPosition maps the view back to its adapter index, which is the key that
            // onLayoutChildren used in itemRects.
            int pos = getPosition(view);
            if (itemRects.get(pos).top < currentRow.top + (currentRow.height - items.get(itemIndex).height) / 2) {
                Rect frame = itemRects.get(pos);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(itemRects.get(pos).left, (int) (currentRow.top + (currentRow.height - items.get(itemIndex).height) / 2), itemRects.get(pos).right,
                        (int) (currentRow.top + (currentRow.height - items.get(itemIndex).height) / 2 + getDecoratedMeasuredHeight(view)));

                itemRects.put(pos, frame);
                item.setRect(frame);
                items.set(itemIndex, item);

            }
        }
        currentRow.items = items;

        rows.add(currentRow);

        currentRow = new Row();
    }

    private int getUsableHeight() {
        // The view height minus top and bottom padding; this is the visible span that scrolling is
        // measured against.
        return self.getHeight() - self.getPaddingBottom() - getPaddingTop();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, with totalHeight 1000, usable height 400 and scrollOffset 550, dy = 100
        // would reach 650, so travel is clamped to 50 and the offset becomes 600. From 550, dy =
        // -700 gives travel -550. The returned travel tells RecyclerView how much of dy was
        // actually consumed.
        Log.d("TAG", "totalHeight:" + totalHeight);
        // 列表向上滚动dy > 0
        // 列表向下滚动dy < 0
        // 实际要滚动的距离
        int travel = dy;

        // 如果滚动后不足0，则滚动剩余距离
        if (scrollOffset + dy < 0) {
            travel = -scrollOffset;
        }
        // 如果滚动后超出可滚动距离，则只滚动到底
        else if (scrollOffset + dy > totalHeight - getUsableHeight()) {
            travel = totalHeight - getUsableHeight() - scrollOffset;
        }
        // 改变子控件位置，达到滚动效果
        scrollOffset += travel;
        // 将子item们都滚动出去
        offsetChildrenVertical(-travel);
        // 重新布局所有 item
        layoutRowItems(recycler, state);
        return travel;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        //wrap_content
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置是否可滚动
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        // Read by canScrollVertically; when it returns false, RecyclerView does not route vertical
        // scrolls to scrollVerticallyBy.
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * 设置 item 间距
     */
    public void setItemSpacing(int itemSpacing) {
        // The spacing is read only inside onLayoutChildren, and this setter requests no layout by
        // itself.
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(TAG, "onLayoutChildren");
        // All row, rect and height state is rebuilt from scratch on every pass; only scrollOffset
        // carries over, and it is clamped at the end.
        totalHeight = 0;
        // 当前行的top
        int offsetTop = getPaddingTop();
        // 根据宽度遍历每行，记录并计算每个 item 的位置坐标
        currentRow = new Row();
        rows.clear();
        itemRects.clear();
        // 先把所有的View全部从RecyclerView中移除，后面再将可见的Item从缓存中添加回来
        removeAllViews();
        int itemCount = getItemCount();
        // 如果没有item,直接返回
        if (itemCount == 0) {
            // With no items, the views are scrapped and scrolling returns to the top.
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }
        // 跳过preLayout，preLayout主要用于支持动画
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }

        // 回收当前的 view
        detachAndScrapAttachedViews(recycler);

        // 初始化记录布局的变量
        if (getChildCount() == 0) {
            // These cached sizes are refreshed only when getChildCount() returns 0; otherwise the previous
            // pass's values are used.
            viewWidth = getWidth();
            viewHeight = getHeight();

            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            // 计算除去左右Padding以外，可供 Item 布局的区域
            availableWidth = viewWidth - paddingLeft - paddingRight;
        }

        int row_height = 0;

        // 子View的相对父容器的位置 坐标
        int offsetX = 0;
        for (int index = 0; index < getItemCount(); index++) {
            // 按照 index 顺序 取出子控件
            Log.d(TAG, "index:" + index);

            // Every adapter position is fetched and measured here, not only the visible ones, so
            // the cost grows with the item count.
            View child = recycler.getViewForPosition(index);
            // gone消失的也不计算位置，那么初始化的时候，就处于某一边了
            if (View.GONE == child.getVisibility()) {
                // A GONE item gets no rect. If it is the last item, the open row is closed here,
                // because the last-item check further down is never reached.
                if (index == getItemCount() - 1) {
                    finishRow();
                    totalHeight += row_height;
                }
                continue;
            }

            measureChildWithMargins(child, 0, 0);

            // 获取子控件 宽高
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);

            int line_width = childWidth;
            // 当前行加入 childWidth 后不超过可用宽度
            if (offsetX + line_width <= availableWidth) { // 将当前的child放入当前行
                // 当前行可容纳
                // 计算当前子View的left
                int left = paddingLeft + offsetX;

                Rect frame = itemRects.get(index);
                if (frame == null) {
                    frame = new Rect();
                }
                // 记录子View位置
                frame.set(left, offsetTop, left + childWidth, offsetTop + childHeight);
                itemRects.put(index, frame);

                // 调整偏移位置，进行下一个位置计算
                offsetX += childWidth + itemSpacing;
                row_height = Math.max(row_height, childHeight);

                currentRow.addItem(new Item(childHeight, child, frame, itemSpacing));
                currentRow.setTop(offsetTop);
                currentRow.setHeight(row_height);
            } else { // 结束当前行（排序），并换行
                // The previous row is closed before the new item is placed, and offsetTop advances
                // by that row's height, so the new row starts directly below it.
                finishRow();
                offsetTop += row_height;
                totalHeight += row_height;

                // 计算当前子View的left
                int left = paddingLeft;

                Rect frame = itemRects.get(index);
                if (frame == null) {
                    frame = new Rect();
                }
                // 记录子View位置
                frame.set(left, offsetTop, left + childWidth, offsetTop + childHeight);
                itemRects.put(index, frame);

                // 新行的行高
                row_height = childHeight;
                // 偏移坐标回归默认状态，让下一行的第一个item从顶格开始
                offsetX = 0;
                // 计算可用区域 的基础上 + 加上childWidth
                offsetX += childWidth + itemSpacing;

                currentRow.addItem(new Item(childHeight, child, frame, itemSpacing));
                currentRow.setTop(offsetTop);
                currentRow.setHeight(childHeight);

            }

            // 已经遍历到最后一个item
            if (index == getItemCount() - 1) {
                // Closes the final row. Without this step the last row would never be added to
                // rows or counted in totalHeight.
                finishRow();
                totalHeight += row_height;
            }
        }
        totalHeight = Math.max(totalHeight, getUsableHeight());
        // This keeps the offset inside the range when the content shrinks. When totalHeight equals
        // the usable height, the offset becomes 0.
        scrollOffset = Math.min(scrollOffset, totalHeight - getUsableHeight());

        Log.d(TAG, "onLayoutChildren" + " totalHeight:" + totalHeight);

        layoutRowItems(recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled;
    }

    /**
     * The rect is the same Rect object that is stored in itemRects, so a change made through
     * either one is seen by both.
     */
    public class Item {

        int height;
        View view;
        Rect rect;
        int spacing;

        public Item(int height, View view, Rect rect, int spacing) {
            this.height = height;
            this.view = view;
            this.rect = rect;
            this.spacing = spacing;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }
    }

    /**
     * Only the last setTop and setHeight before finishRow count; height grows to the tallest item
     * in the row.
     */
    public class Row {
        float height, top;
        List<Item> items = new ArrayList<Item>();

        public void addItem(Item index) {
            items.add(index);
        }

        public void setTop(float top) {
            this.top = top;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
