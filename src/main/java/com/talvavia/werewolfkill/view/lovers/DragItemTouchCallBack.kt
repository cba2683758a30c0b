/*
 * Drives drag-to-reorder for the ring adapter's items through ItemTouchHelper. Long-press dragging
 * stays off until setDragEnabled(true) is called. When a drag starts, the device vibrates briefly.
 * Each move shifts the item within the adapter's list and notifies the adapter. Swiping never
 * happens, because the swipe flags are 0.
 */
package com.talvavia.werewolfkill.view.lovers

import android.content.Context
import android.os.Vibrator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DragItemTouchCallBack(private val context: Context, private val adapter: LoverHeadUIHelper.RingAdapter) : ItemTouchHelper.Callback() {
    private var dragEnabled: Boolean = false
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any non-idle state, such as a drag starting, gives a 70 ms vibration; going back to idle
        // does not.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE)
            if (vibrator is Vibrator) {
                vibrator.vibrate(70)
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    fun setDragEnabled(dragEnabled: Boolean) {
        this.dragEnabled = dragEnabled
    }

    override fun isLongPressDragEnabled(): Boolean {
        return dragEnabled
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // GridLayoutManager must be checked first because it extends LinearLayoutManager: grids
        // may drag in all four directions, lists only up and down, and any other layout manager
        // gets 0, so no dragging at all.
        val mDragFlags: Int = when (recyclerView.layoutManager) {
            is GridLayoutManager -> {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }
            is LinearLayoutManager -> {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            else -> {
                0
            }
        }
        return ItemTouchHelper.Callback.makeMovementFlags(mDragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val list = adapter.getItems()
        val fromPosition = viewHolder.adapterPosition
        val targetPosition = target.adapterPosition
        // The item is removed and then inserted at the target. With [a,b,c,d], moving from 1 to 3
        // removes b to give [a,c,d], then inserts it at 3 to give [a,c,d,b], which matches
        // notifyItemMoved(1, 3).
        val bean = list[fromPosition]
        list.removeAt(fromPosition)
        list.add(targetPosition, bean)
        adapter.notifyItemMoved(fromPosition, targetPosition)
        return true
    }

    /**
     * Left empty, since getMovementFlags passes 0 swipe flags.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
