/*
 * LinearLayoutManager whose smooth scrolling runs at a slower, fixed per-pixel speed.
 */
package com.talvavia.werewolfkill.common.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                   int position) {

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(
                recyclerView.getContext()) {
            //控制平滑滚动速度
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, four times the library's default of 25f per dpi. At 480
                // dpi that is about 0.21 ms per pixel, so 1000 px take about 208 ms.
                return 100f / displayMetrics.densityDpi;
            }
        };

        // The target must be set before starting, so the scroller knows which view to bring into
        // place.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
