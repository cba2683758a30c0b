/*
 * Linear layout manager whose smooth scrolls move only as far as needed to bring the target fully
 * into view, whatever snap preference the scroller would otherwise apply.
 */
package com.talvavia.werewolfkill.view.voiceroom.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class NoodleLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Each call builds a fresh scroller aimed at the position and hands it to startSmoothScroll.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: RecyclerView.SmoothScroller =
                NoodleSmoothScroller(recyclerView.context)
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }

    private class NoodleSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * With a box of 0..100, a view at 90..140 gives -40 and a view at -20..30 gives 20. A view
         * already inside gives 0. When the view starts before the box, its start is aligned even
         * if it is taller than the box.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            if (viewStart < boxStart) {
                return boxStart - viewStart
            }
            return if (viewEnd > boxEnd) {
                boxEnd - viewEnd
            } else 0
        }
    }
}
