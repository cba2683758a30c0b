/*
 * Stand-in for MagicIndicator's NavigatorHelper: turns the pager's three callbacks into
 * enter/leave/selected/deselected events per item for a navigator.
 */
package net.lucode.hackware.magicindicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

public class NavigatorHelper {
    private final SparseBooleanArray mDeselected = new SparseBooleanArray();
    private final SparseArray<Float> mLeftPercents = new SparseArray<Float>();

    private int mTotalCount;
    private int mCurrentIndex;
    private int mLastIndex;
    private float mLastOffsetSum;
    private int mScrollState;
    private boolean mSkimOver;
    private OnNavigatorScrollListener mListener;

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float offsetSum = position + positionOffset;
        boolean leftToRight = mLastOffsetSum <= offsetSum;
        if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
            if (offsetSum == mLastOffsetSum) {
                return;
            }
            int next = position + 1;
            boolean forward = true;
            if (positionOffset == 0.0f && leftToRight) {
                next = position - 1;
                forward = false;
            }
            for (int i = 0; i < mTotalCount; i++) {
                if (i != position && i != next && mLeftPercents.get(i, 0.0f) != 1.0f) {
                    leave(i, 1.0f, leftToRight, true);
                }
            }
            if (!forward) {
                leave(next, 1.0f - positionOffset, true, false);
                enter(position, 1.0f - positionOffset, true, false);
            } else if (leftToRight) {
                leave(position, positionOffset, true, false);
                enter(next, positionOffset, true, false);
            } else {
                leave(next, 1.0f - positionOffset, false, false);
                enter(position, 1.0f - positionOffset, false, false);
            }
        } else {
            for (int i = 0; i < mTotalCount; i++) {
                if (i == mCurrentIndex) {
                    continue;
                }
                if (!mDeselected.get(i)) {
                    deselect(i);
                }
                if (mLeftPercents.get(i, 0.0f) != 1.0f) {
                    leave(i, 1.0f, false, true);
                }
            }
            enter(mCurrentIndex, 1.0f, false, true);
            select(mCurrentIndex);
        }
        mLastOffsetSum = offsetSum;
    }

    public void onPageSelected(int position) {
        mLastIndex = mCurrentIndex;
        mCurrentIndex = position;
        select(position);
        for (int i = 0; i < mTotalCount; i++) {
            if (i != position && !mDeselected.get(i)) {
                deselect(i);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    public void setNavigatorScrollListener(OnNavigatorScrollListener listener) {
        mListener = listener;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
        mDeselected.clear();
        mLeftPercents.clear();
    }

    /** The page last given to onPageSelected (0 before any). */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /** The state last given to onPageScrollStateChanged (idle before any). */
    public int getScrollState() {
        return mScrollState;
    }

    private void enter(int index, float percent, boolean leftToRight, boolean force) {
        // Without skim over, items between the old and the new page are passed over silently.
        if (force || mSkimOver || index == mCurrentIndex || mScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            if (mListener != null) {
                mListener.onEnter(index, mTotalCount, percent, leftToRight);
            }
            mLeftPercents.put(index, 1.0f - percent);
        }
    }

    private void leave(int index, float percent, boolean leftToRight, boolean force) {
        boolean neighbour = (index == mCurrentIndex - 1 || index == mCurrentIndex + 1) && mLeftPercents.get(index, 0.0f) != 1.0f;
        if (force || mSkimOver || index == mLastIndex || mScrollState == ViewPager.SCROLL_STATE_DRAGGING || neighbour) {
            if (mListener != null) {
                mListener.onLeave(index, mTotalCount, percent, leftToRight);
            }
            mLeftPercents.put(index, percent);
        }
    }

    private void select(int index) {
        if (mListener != null) {
            mListener.onSelected(index, mTotalCount);
        }
        mDeselected.put(index, false);
    }

    private void deselect(int index) {
        if (mListener != null) {
            mListener.onDeselected(index, mTotalCount);
        }
        mDeselected.put(index, true);
    }

    public interface OnNavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }
}
