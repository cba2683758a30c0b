/*
 * Shows up to four numbers in four fixed text slots, in the order they were added. addNumber moves
 * or appends a value at the tail of the queue and then redraws every slot from the queue, while
 * clearNumbers hides the slots and empties the queue. Numbers past the fourth stay queued but are
 * only drawn if a slot is returned for them.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.databinding.WolfKillNumViewBinding;

import java.util.LinkedList;

public class WolfKillNumView extends FrameLayout {

    private TextView[] numViews;// 4个数字
    private WolfKillNumViewBinding binding;
    private LinkedList<Integer> numbers = new LinkedList<>();// 要显示的数字按加入顺序存在这个队列里面

    public WolfKillNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = WolfKillNumViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Slot order here sets display order: the first queued number goes to tvNum1. In the
        // layout editor every slot is shown so the preview is not blank.
        numViews = new TextView[]{binding.tvNum1, binding.tvNum2, binding.tvNum3, binding.tvNum4};
        for (int i = 0; i < numViews.length; i++) {
            if (isInEditMode()) {
                numViews[i].setVisibility(VISIBLE);
            } else {
                numViews[i].setVisibility(GONE);
            }
        }
    }

    private void refreshNumbers() {
        // 先把所有的TextView都隐藏掉
        for (int i = 0; i < CollectionUtil.arraySize(numViews); i++) {
            TextView textView = numViews[i];
            textView.setVisibility(GONE);
        }
        // 依次显示队列中的数字
        for (int i = 0; i < CollectionUtil.listSize(numbers); i++) {
            int number = numbers.get(i);
            // A queued number for which no slot comes back is left undrawn.
            TextView numview = CollectionUtil.getElement(numViews, i);
            if (numview != null) {
                numview.setVisibility(VISIBLE);
                numview.setText(String.valueOf(number));
            }
        }
    }

    public void addNumber(int number) {
        // Removing by Integer object rather than by index deletes an earlier copy of the same
        // value, so each number appears once and a repeat moves to the end; for example, queue [3,
        // 7] plus 3 becomes [7, 3].
        numbers.remove(Integer.valueOf(number));
        numbers.add(number);
        refreshNumbers();
    }

    public void clearNumbers() {
        for (int i = 0; i < CollectionUtil.arraySize(numViews); i++) {
            TextView textView = numViews[i];
            textView.setVisibility(GONE);
        }
        // Unlike addNumber this does not call refreshNumbers; hiding the slots directly gives the
        // same visible result for an empty queue.
        numbers.clear();
    }

}
