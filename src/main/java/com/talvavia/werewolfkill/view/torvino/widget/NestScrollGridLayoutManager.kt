/*
 * A grid layout manager that reports no horizontal or vertical scrolling, so its RecyclerView
 * never scrolls the items itself.
 */
package com.talvavia.werewolfkill.view.torvino.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NestScrollGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
