/*
 * A vertical linear layout manager that refuses scrolling on both axes.
 */
package com.talvavia.werewolfkill.widget.rv

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NestLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Returning false for both axes means the RecyclerView never scrolls by itself.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
