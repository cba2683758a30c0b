/*
 * Draws a vertical column of adapter items centred on a fractional position, with the rounded
 * position's row between two divider lines. Dragging changes position directly. A fling or release
 * hands the motion to an OverScroller in pixels, and computeScroll converts those pixels back to
 * items. settle then rounds and wraps the result and reports the index. position, selectedItem and
 * the scrolling flag are shared by the touch, scroll and setter paths, and each setter that jumps
 * first stops the scroller. When cyclic, indices wrap modulo the item count; otherwise position is
 * clamped to 0..count-1.
 */
package com.talvavia.ui.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.talvavia.ui.contrarywind.adapter.WheelAdapter;
import com.talvavia.ui.contrarywind.listener.OnItemSelectedListener;

/**
 * 滚轮选择器：竖直滚动的一列文字，中间一行为选中项。
 * The scroll state is kept in item units (position 2.5 is half way between items 2 and 3), so
 * setCurrentItem works before the first layout. Dragging and flinging end on a whole item, and only
 * then is the listener told the new index.
 */
public class WheelView extends View {

    /**
     * Duration in milliseconds of the short scroll that lands a drag or fling on a whole row.
     */
    private static final int SNAP_DURATION = 200;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * ARGB colours; onDraw replaces the outer colour's alpha for each row to fade it.
     */
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;

    private float textSize;
    /**
     * Row height is the text height times this value; setLineSpacingMultiplier ignores 0.
     */
    private float lineSpacingMultiplier = 1.6f;
    /**
     * With 7 rows, onDraw draws 9: one extra row above and one below, to fill the edge that a
     * partial scroll uncovers.
     */
    private int itemsVisible = 7;
    /**
     * When true, indices wrap and position is never clamped.
     */
    private boolean isLoop = true;

    /**
     * Scroll position in items; the item at its rounded value is the one in the middle row.
     */
    private float position;
    /**
     * The index last settled on or set; while a drag or animation runs, it can differ from the
     * rounded position.
     */
    private int selectedItem;

    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * True only while the scroller drives position; computeScroll returns at once when false.
     */
    private boolean scrolling;
    /**
     * lastTouchY gives the per-move delta; downY measures total travel to tell a tap from a drag.
     */
    private float lastTouchY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        // The detector is used only for flings; drags and taps are handled in onTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startFling(velocityY);
                return true;
            }
        });
        paintIndicator.setColor(dividerColor);
        // The divider lines are 1dp thick.
        paintIndicator.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        scrolling = false;
        // A shorter list keeps the selection inside it.
        setCurrentItem(Math.min(selectedItem, Math.max(0, getItemsCount() - 1)));
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Moves to the item at once; the listener is not told.
     */
    public void setCurrentItem(int currentItem) {
        // The index is stored without clamping or wrapping. onDraw wraps it for a cyclic wheel and
        // leaves rows outside the list blank otherwise.
        scroller.forceFinished(true);
        scrolling = false;
        selectedItem = currentItem;
        position = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * An even count is raised by one, so the selected row stays in the middle.
     */
    public void setItemsVisibleCount(int visibleCount) {
        // For example, 4 becomes 5, giving two rows on each side of the middle.
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        itemsVisible = visibleCount;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    /**
     * Row height as a multiple of the text height.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // A negative value is accepted as given.
        if (lineSpacingMultiplier != 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        if (size > 0) {
            // Converted from sp to px; both paints get the size, and the row height then follows
            // from the font metrics.
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            paintOuterText.setTextSize(textSize);
            paintCenterText.setTextSize(textSize);
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        paintIndicator.setColor(dividerColor);
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getItemHeight() {
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        // ascent is negative, so descent - ascent is the full text height. If that height is 40px,
        // the default 1.6 gives 64px rows.
        float textHeight = fm.descent - fm.ascent;
        if (textHeight <= 0) {
            textHeight = textSize;
        }
        // The 1px floor keeps the divisions by row height in the touch and scroll code from
        // dividing by zero.
        return Math.max(1f, textHeight * lineSpacingMultiplier);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 64px rows × 7 gives 448px plus padding. resolveSize lets an exact height
        // from the parent win.
        int height = (int) Math.ceil(getItemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        // The dividers are drawn even for an empty list, before the count check.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintIndicator);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintIndicator);
        if (count == 0) {
            return;
        }

        // For example, position 2.25 gives first 2 and fraction 0.25. With 7 visible, half is 4,
        // so i runs from -4 to 4 over indices -2..6, and item 2 is drawn a quarter row above the
        // centre.
        int first = (int) Math.floor(position);
        float fraction = position - first;
        int half = itemsVisible / 2 + 1;
        float maxTextWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = -half; i <= half; i++) {
            int index = first + i;
            if (isLoop) {
                // The double modulo keeps negative indices in range: -1 with 10 items gives 9.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float itemCenterY = centerY + (i - fraction) * itemHeight;
            float distance = Math.abs(itemCenterY - centerY);
            Paint paint;
            // Only the row within half a row of the centre uses the centre paint and colour.
            if (distance < itemHeight / 2) {
                paint = paintCenterText;
                paint.setColor(textColorCenter);
            } else {
                paint = paintOuterText;
                paint.setColor(textColorOut);
                // Rows fade out towards the top and bottom edges.
                float range = itemHeight * (itemsVisible / 2f + 0.5f);
                // For example, 7 visible and 64px rows give a range of 256px, so a row 128px away
                // draws at alpha 127.
                paint.setAlpha((int) (255 * Math.max(0f, 1f - distance / range)));
            }
            String text = getContentText(adapter.getItem(index));
            // Text wider than the view is drawn smaller so that it fits.
            paint.setTextSize(textSize);
            float textWidth = paint.measureText(text);
            if (maxTextWidth > 0 && textWidth > maxTextWidth) {
                // For example, text 300px wide in 200px of space drops from 48px to 32px.
                paint.setTextSize(textSize * maxTextWidth / textWidth);
                textWidth = paint.measureText(text);
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moves the baseline so the text's vertical middle, (ascent + descent) / 2, sits on
            // the row centre.
            float baseline = itemCenterY - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, centerX - textWidth / 2, baseline, paint);
            // Restores the shared size so a scaled size does not carry over into getItemHeight,
            // which reads paintCenterText's metrics.
            paint.setTextSize(textSize);
        }
    }

    private String getContentText(Object item) {
        return item == null ? "" : item.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, the default View touch handling is used.
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        // Every event goes to the detector first. A true result here comes from onFling, whose
        // override returns true after startFling has already started the scroller, so the release
        // must not snap as well.
        boolean flung = gestureDetector.onTouchEvent(event);
        float itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or snap, so the wheel halts under the
                // finger.
                scroller.forceFinished(true);
                scrolling = false;
                lastTouchY = event.getY();
                downY = event.getY();
                if (getParent() != null) {
                    // Keeps parent scroll containers from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy and raises position, bringing later
                // items to the middle; for example, 32px with 64px rows adds 0.5.
                float dy = lastTouchY - event.getY();
                lastTouchY = event.getY();
                position = clampPosition(position + dy / itemHeight);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                if (!flung && event.getAction() == MotionEvent.ACTION_UP) {
                    // Less than a quarter row of travel counts as a tap. For example, with 64px
                    // rows, a tap 130px below the centre rounds to 2 rows and snaps two items
                    // ahead.
                    if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                        // A tap on a row above or below the middle scrolls that row to the middle.
                        float centerY = getHeight() / 2f;
                        int rows = Math.round((event.getY() - centerY) / itemHeight);
                        snapTo(Math.round(position) + rows);
                    } else {
                        snapTo(Math.round(position));
                    }
                } else if (!flung) {
                    // A cancelled gesture snaps to the nearest row without tap handling.
                    snapTo(Math.round(position));
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The view consumes every event while it has items.
        return true;
    }

    /**
     * For example, with 5 items and no looping, -0.3 clamps to 0 and 4.7 clamps to 4.
     */
    private float clampPosition(float pos) {
        if (isLoop) {
            return pos;
        }
        int count = getItemsCount();
        return Math.max(0, Math.min(pos, count - 1));
    }

    private void startFling(float velocityY) {
        float itemHeight = getItemHeight();
        // The scroller works in whole pixels, so position is converted to position × row height
        // here and back in computeScroll.
        int startY = (int) (position * itemHeight);
        // The halved int extremes leave a cyclic fling effectively unbounded.
        int minY = isLoop ? Integer.MIN_VALUE / 2 : 0;
        int maxY = isLoop ? Integer.MAX_VALUE / 2 : (int) ((getItemsCount() - 1) * itemHeight);
        scroller.forceFinished(true);
        // Velocity is negated because a downward swipe has a positive velocityY and must lower
        // position, matching the drag direction.
        scroller.fling(0, startY, 0, (int) -velocityY, 0, 0, minY, maxY);
        scrolling = true;
        // Requesting a redraw makes the framework call computeScroll, which steps the scroller
        // each frame.
        postInvalidateOnAnimation();
    }

    private void snapTo(int item) {
        if (!isLoop) {
            // A cyclic target may fall outside the list; settle wraps it later.
            item = Math.max(0, Math.min(item, getItemsCount() - 1));
        }
        float itemHeight = getItemHeight();
        int startY = Math.round(position * itemHeight);
        int endY = Math.round(item * itemHeight);
        scroller.forceFinished(true);
        // Already on the target pixel, so the wheel settles at once without an animation.
        if (startY == endY) {
            scrolling = false;
            settle(item);
            return;
        }
        scroller.startScroll(0, startY, 0, endY - startY, SNAP_DURATION);
        scrolling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!scrolling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            // The scroller's pixel offset is turned back into items and clamped for a non-cyclic
            // wheel.
            position = clampPosition(scroller.getCurrY() / getItemHeight());
            postInvalidateOnAnimation();
        } else {
            scrolling = false;
            int target = Math.round(position);
            // For example, with 64px rows, stopping at 3.4 is 25.6px off, so a snap to 3 follows;
            // within 1px, it settles directly.
            if (Math.abs(target - position) * getItemHeight() > 1) {
                // A fling stops between two rows; it is finished by a short snap.
                snapTo(target);
            } else {
                settle(target);
            }
        }
    }

    /**
     * Puts the wheel exactly on the item and tells the listener, for a cyclic wheel with the
     * index wrapped into the list.
     */
    private void settle(int item) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // For example, with 10 items, -1 wraps to 9 and 12 wraps to 2.
        int index = ((item % count) + count) % count;
        // After wrapping, position jumps back into range; a cyclic wheel draws the same rows
        // either way.
        position = index;
        invalidate();
        selectedItem = index;
        if (onItemSelectedListener != null) {
            final int selected = index;
            // The listener runs later from the view's message queue, not inside computeScroll or
            // the touch handler.
            post(new Runnable() {
                @Override
                public void run() {
                    onItemSelectedListener.onItemSelected(selected);
                }
            });
        }
    }
}
