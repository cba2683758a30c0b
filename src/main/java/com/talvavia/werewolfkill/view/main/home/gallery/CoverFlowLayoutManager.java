/*
 * Every layout is derived from the one offset field. layoutItems rebuilds all children from it on
 * each scroll step and on each animation frame, through requestLayout. Item size is measured from
 * item 0 while it is still unknown. Drags move offset directly. When scrolling goes idle,
 * animateTo eases offset to the nearest slot, and on completion reportSelected notifies the
 * listener only if the centre position changed. scrollToPosition jumps there and clears
 * lastReported so that the next completed layout reports again.
 */
package com.talvavia.werewolfkill.view.main.home.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 画廊式横向布局：选中项居中且最大，两侧的项按距离缩小（可选半透明），彼此部分重叠。
 * The scroll state is one offset in px; slot n sits at n * interval, where interval is the item
 * width times the interval ratio. In loop mode slots repeat the items endlessly (slot -1 is the
 * last item). Whenever scrolling stops, the nearest slot is animated to the centre and reported.
 */
public class CoverFlowLayoutManager extends RecyclerView.LayoutManager {

    public interface OnSelected {
        void onItemSelected(int position);
    }

    /**
     * Also the scale of an item one interval away. 0.5 puts neighbours half an item width apart
     * and at half size.
     */
    private float intervalRatio = 0.5f;
    private boolean alphaItem = false;
    private boolean loop = false;
    /**
     * Scroll position in px. Rounding offset / interval gives the centre slot. In loop mode it is
     * unbounded and may be negative.
     */
    private float offset = 0;
    /**
     * Taken from item 0 while still 0 and then kept, so every item is placed in a box of item 0's
     * size.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private ValueAnimator animator;
    private OnSelected selectedListener;
    /**
     * NO_POSITION means nothing has been reported yet, which lets onLayoutCompleted report.
     */
    private int lastReported = RecyclerView.NO_POSITION;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setIntervalRatio(float intervalRatio) {
        this.intervalRatio = intervalRatio;
        requestLayout();
    }

    public void setAlphaItem(boolean alphaItem) {
        this.alphaItem = alphaItem;
        requestLayout();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        requestLayout();
    }

    public void setOnSelectedListener(OnSelected listener) {
        this.selectedListener = listener;
    }

    private float interval() {
        // Floored at 1 px so that dividing by it never gives infinity or NaN while itemWidth is
        // still 0. For example, width 300 with ratio 0.5 gives 150.
        return Math.max(1f, itemWidth * intervalRatio);
    }

    private int slotToPosition(int slot) {
        int count = getItemCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        if (loop) {
            // The double modulo maps negative slots as well: with 5 items, slot -1 gives ((-1 % 5)
            // + 5) % 5 = 4, and slot 7 gives 2.
            return ((slot % count) + count) % count;
        }
        return slot >= 0 && slot < count ? slot : RecyclerView.NO_POSITION;
    }

    /**
     * The item now in the centre slot.
     */
    public int getSelectedPos() {
        // With offset 380 and interval 150, 380 / 150 = 2.53 rounds to slot 3.
        return slotToPosition(Math.round(offset / interval()));
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            // An empty adapter clears all views and rewinds offset, so new data starts at item 0.
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        if (itemWidth == 0) {
            View probe = recycler.getViewForPosition(0);
            measureChildWithMargins(probe, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(probe);
            itemHeight = getDecoratedMeasuredHeight(probe);
            // The probe goes back to the recycler so that layoutItems can reuse its view.
            recycler.recycleView(probe);
        }
        if (!loop) {
            // Keeps a shrunk list's offset on its last item: offset 900 with 4 items and interval
            // 150 becomes 450.
            offset = Math.max(0, Math.min(offset, (state.getItemCount() - 1) * interval()));
        }
        layoutItems(recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Reports once after the first layout with items, and again after scrollToPosition has
        // cleared lastReported.
        if (getItemCount() > 0 && lastReported == RecyclerView.NO_POSITION) {
            reportSelected();
        }
    }

    /**
     * Lays out one view for each slot around the centre, farthest first so that the centre item is
     * drawn on top. In loop mode no more slots than items are used, so no item is needed twice.
     */
    private void layoutItems(RecyclerView.Recycler recycler) {
        // All views are scrapped and added again on each pass; any left in scrap at the end are
        // recycled.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float interval = interval();
        int centerSlot = Math.round(offset / interval);
        int parentCenterX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        // Slots needed on each side so that any item whose edge reaches the screen is drawn. With
        // width 1080, itemWidth 300 and interval 150, (540 + 150) / 150 = 4.6 rounds up to 5,
        // giving slots from centre-5 to centre+5.
        int visibleHalf = (int) Math.ceil((getWidth() / 2f + itemWidth / 2f) / interval);
        int from = centerSlot - visibleHalf;
        int to = centerSlot + visibleHalf;
        if (loop) {
            // With 4 items this gives centre-2 to centre+1, four slots.
            from = Math.max(from, centerSlot - count / 2);
            to = Math.min(to, centerSlot + (count - 1) / 2);
        }
        List<Integer> slots = new ArrayList<>();
        for (int slot = from; slot <= to; slot++) {
            if (slotToPosition(slot) != RecyclerView.NO_POSITION) {
                slots.add(slot);
            }
        }
        final float currentOffset = offset;
        // b is measured before a to sort by falling distance. At offset 160 with interval 150, the
        // order is slot 0 (160 px away), then slot 2 (140 px), then slot 1 (10 px), so addView
        // puts slot 1 last.
        Collections.sort(slots, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(b * interval - currentOffset), Math.abs(a * interval - currentOffset));
            }
        });
        // Centres the item vertically within the padded height, using the measured item height.
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        for (int slot : slots) {
            View child = recycler.getViewForPosition(slotToPosition(slot));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            float distance = slot * interval - offset;
            // With a parent centre of 540, distance -150 and item width 300: left = 540 - 150 -
            // 150 = 240.
            int left = (int) (parentCenterX + distance - itemWidth / 2f);
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
            // One interval away gives the ratio's scale, e.g. 0.73 for the home gallery.
            float fraction = Math.min(1f, Math.abs(distance) / interval);
            // Scale changes linearly between slots: halfway, with fraction 0.5 and ratio 0.5, it
            // is 0.75. Beyond one interval it stays at the ratio.
            float scale = 1f - (1f - intervalRatio) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Alpha falls linearly to 0.5 at one interval and stays there.
            child.setAlpha(alphaItem ? 1f - 0.5f * fraction : 1f);
        }
        // Copied first because recycling a scrapped view changes the scrap list.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            return 0;
        }
        // The clamp makes consumed smaller than dx at either end, which tells RecyclerView an edge
        // was hit. For example, offset 440, maximum 450 and dx 30 consume only 10.
        float target = offset + dx;
        if (!loop) {
            target = Math.max(0, Math.min(target, (getItemCount() - 1) * interval()));
        }
        int consumed = (int) (target - offset);
        offset = target;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A new drag stops a running snap, so the finger takes over at the current offset.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            cancelAnimator();
        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Snaps to the nearest slot: offset 380 with interval 150 animates to 450.
            animateTo(Math.round(offset / interval()) * interval());
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // The jump lands on slot = position, in loop mode as well.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        cancelAnimator();
        offset = position * interval();
        // Cleared so that the layout after requestLayout reports the new position through
        // onLayoutCompleted.
        lastReported = RecyclerView.NO_POSITION;
        requestLayout();
    }

    /**
     * In loop mode the item is reached the short way round.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int count = getItemCount();
        if (position < 0 || position >= count) {
            return;
        }
        int currentSlot = Math.round(offset / interval());
        // delta is counted from the item now centred. With 6 items, centred item 5 and target 0,
        // delta is -5, which is below -3 and becomes +1: one slot right, across the wrap.
        int delta = position - slotToPosition(currentSlot);
        if (loop) {
            if (delta > count / 2) {
                delta -= count;
            } else if (delta < -count / 2) {
                delta += count;
            }
        }
        animateTo((currentSlot + delta) * interval());
    }

    private void animateTo(final float target) {
        cancelAnimator();
        // Under 1 px there is no animation: offset is set, laid out and reported at once.
        if (Math.abs(target - offset) < 1) {
            offset = target;
            requestLayout();
            reportSelected();
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes offset and requests a full layout instead of scrolling.
                offset = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator also calls onAnimationEnd after a cancel. The flag keeps a cancelled
            // snap from overwriting the offset that a drag or a newer animation now owns.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    offset = target;
                    requestLayout();
                    reportSelected();
                }
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Cleared even when it is not running, so a finished animator is not held.
        animator = null;
    }

    private void reportSelected() {
        int selected = getSelectedPos();
        // The same position, or NO_POSITION, is not reported again. lastReported is updated even
        // when no listener is set.
        if (selected != RecyclerView.NO_POSITION && selected != lastReported) {
            lastReported = selected;
            if (selectedListener != null) {
                selectedListener.onItemSelected(selected);
            }
        }
    }
}
