/*
 * Shows the room's game messages in a RecyclerView and keeps the list at the newest message unless
 * the user has scrolled away. onStop wires the layout manager, a zero-duration animator, the
 * adapter, a scroll listener and a LiveData observer. Each emission keeps chatType 3 or -2, diffs
 * into the adapter, then scrolls. The scroll listener writes autoScroll and the observer reads it,
 * and tvToNewestMsg appears when scrolling stops away from the bottom.
 */
package com.talvavia.werewolfkill.view.torvino.uahandler

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.adapter.BTMsgDiffCallBack
import com.talvavia.werewolfkill.view.torvino.adapter.BloodTWMessageAdapter
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

/**
 * 游戏消息列表
 */
class BloodTWUAHandlerMsg(bloodTwActivity: TorviNoRoomActivity) :
    UAHandlerBase<TorviNoRoomActivity>(bloodTwActivity) {
    private val messageList: RecyclerView = activity.binding.messageList
    private var adapter = BloodTWMessageAdapter(bloodTwActivity)
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var autoScroll: Boolean = true
    /**
     * Rows back from the end that scrollNearNewest jumps to before smooth scrolling, so the
     * animated scroll covers at most about this many rows.
     */
    private val scrollThreshold = 10

    override fun onStop() {
        val manager = LinearLayoutManager(activity)
        val itemAnimator = DefaultItemAnimator()
        // Zero add and remove durations make list updates appear instantly.
        itemAnimator.addDuration = 0
        itemAnimator.removeDuration = 0
        messageList.itemAnimator = itemAnimator
        messageList.layoutManager = manager
        messageList.adapter = adapter

        messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastVisibleItemPos = manager.findLastVisibleItemPosition()
                val totalItemCount = adapter.itemCount
                // Auto-scroll stays on when scrolling rests on the last item, or when settling
                // starts without a preceding drag, as with a programmatic smooth scroll. A drag
                // followed by a fling leaves it off.
                autoScroll = newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPos == totalItemCount - 1
                        || scrollState != RecyclerView.SCROLL_STATE_DRAGGING && newState == RecyclerView.SCROLL_STATE_SETTLING
                if (autoScroll) {
                    activity.binding.tvToNewestMsg.isGone = true
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    activity.binding.tvToNewestMsg.isVisible = true
                }
                // The stored state lets the next callback tell whether settling followed a drag.
                scrollState = newState
            }
        })

        activity.viewModel.gameMsgsData.observe(activity) { msgs ->
            val totalItemCount = adapter.itemCount
            updateMessages(msgs.filter { it.chatType == 3 || it.chatType == -2 })
            if (totalItemCount > 0) {
                if (autoScroll) {
                    scrollToNewest()
                }
            } else {
                scrollNearNewest()
            }
        }

        activity.binding.tvToNewestMsg.setOnClickListener {
            activity.binding.tvToNewestMsg.isGone = true
            scrollNearNewest()
        }
    }
    private fun scrollNearNewest() {
        // With 50 items it jumps to 39 and then smooth-scrolls to 49. With 5 items lastIndex is
        // -6, so it only smooth-scrolls.
        val lastIndex = adapter.itemCount - 1 - scrollThreshold
        if (lastIndex >= 0) {
            messageList.scrollToPosition(lastIndex)
            scrollToNewest()
        } else {
            scrollToNewest()
        }
    }

    private fun scrollToNewest() {
        val lastIndex = adapter.itemCount - 1
        if (lastIndex >= 0) {
            messageList.smoothScrollToPosition(lastIndex)
        }
    }

    private fun updateMessages(msgList: List<GameMsg>) {
        // The diff is computed against the old items before they are cleared. The list is then
        // refilled in place, so the adapter already holds the new contents when the notifications
        // arrive.
        val diffResult = DiffUtil.calculateDiff(
            BTMsgDiffCallBack(
                adapter.items,
                msgList
            )
        )
        adapter.items?.clear()
        adapter.items?.addAll(msgList)
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * The message list has no promotion content to refresh.
     */
    override fun refreshPromotion() {
    }
}
