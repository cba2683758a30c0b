/*
 * Shows room messages in a RecyclerView and keeps it pinned to the newest one unless the user has
 * scrolled away. refresh() attaches the layout manager, animator, adapter and scroll listener. The
 * scroll listener is the only place that updates autoScroll, lastVisiblePosition and scrollState.
 * addMessage() appends to the adapter's list and scrolls only while autoScroll is true. onPause()
 * empties the list, and the "to newest" view calls the same scroll path as new messages.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonMessageAdapter
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg

/**
 * Avalon 消息区处理器
 */
class MsgUAHandlerAvalon(vra: AvalonRoomActivity) : UAHandlerAvalon<AvalonRoomActivity>(vra) {

    // 消息列表 RecyclerView
    private val messageList: RecyclerView = vra.binding.messageList

    // “回到最新”提示入口：用户停止滚动且不在底部时显示
    private val toNewestMsgView: AppCompatTextView = vra.binding.tvToNewestMsg

    // 消息数据适配器
    private val messageAdapter: AvalonMessageAdapter = AvalonMessageAdapter(vra)

    // 当前是否处于“可自动滚动”的状态：用于决定新消息到来时是否自动滚动到底部
    private var autoScroll: Boolean = true

    // 上一次的滚动状态（Idle/Dragging/Settling）：用于区分用户手动滚动与自动滚动
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    // 最近一次滚动停止时记录的可见位置：用于判断用户是否在底部
    var lastVisiblePosition: Int = 0

    // 滚动到底部时的阈值（条目数）：距离底部超过该值时先直接跳转，再平滑滚动
    private val scrollThreshold: Int = 10

    override fun refresh() {
        // 使用线性布局并将动画时长设为 0
        val layoutManager = LinearLayoutManager(activity)

        val itemAnimator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        // Only the change and move durations are zeroed. Add and remove animations keep their
        // defaults.
        itemAnimator.setChangeDuration(0L)
        itemAnimator.setMoveDuration(0L)
        messageList.setItemAnimator(itemAnimator)

        messageList.setLayoutManager(layoutManager)
        messageList.setAdapter(messageAdapter)

        // 设置滚动监听器，用于检测是否需要显示"回到最新"箭头
        messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 如果已经在底部（滚动到了最后一条），则隐藏“回到最新”按钮，否则在停止滚动时展示
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val dataSize = messageAdapter.itemCount
                // && binds tighter than ||, so this is (idle and at the last item) or (settling
                // that did not follow a drag, as a programmatic smooth scroll does). For example,
                // with 20 items, idle at position 19 gives true, while idle at position 15 gives
                // false and shows the button.
                autoScroll = newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == dataSize - 1 || (scrollState != RecyclerView.SCROLL_STATE_DRAGGING && newState == RecyclerView.SCROLL_STATE_SETTLING)
                if (autoScroll) {
                    activity.binding.tvToNewestMsg.setVisibility(View.GONE)
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    activity.binding.tvToNewestMsg.setVisibility(View.VISIBLE)
                }

                // Saved so that the next callback can tell whether a settling state came from a
                // user drag.
                scrollState = newState
            }
        })

        // 点击"回到最新"按钮，滚动到底部并隐藏按钮
        toNewestMsgView.setOnClickListener(View.OnClickListener { v: View? ->
            // 隐藏"回到最新"视图
            activity.binding.tvToNewestMsg.setVisibility(View.GONE)

            // 滚动到底部
            scrollToBottomIfNeeded()
        })
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * The list is cleared in place, so the adapter sees it empty after the notify. If there are no
     * items, only the notify runs.
     */
    override fun onPause() {
        super.onPause()

        // 清空消息列表
        val list: MutableList<GameMsg>? = messageAdapter.getItems()
        if (list != null) {
            list.clear()
        }
        messageAdapter.notifyDataSetChanged()

        // 隐藏 "回到最新" 按钮
        activity.binding.tvToNewestMsg.setVisibility(View.GONE)
    }

    /**
     * 添加普通消息
     * @param msg 消息内容
     */
    fun addMessage(msg: GameMsg) {
        val list: MutableList<GameMsg>? = messageAdapter.getItems()
        // A null item list drops the message, but the notify still runs.
        list?.add(msg)
        messageAdapter.notifyDataSetChanged()

        // When autoScroll is false, lastVisiblePosition still holds the value from the last scroll
        // callback.
        if (autoScroll) {
            scrollToBottomIfNeeded()
        }
        // 不在底部时：不主动滚动，让 RecyclerView 保持用户当前位置，避免打断阅读
    }

    /**
     * 根据条件尝试滚动到底部
     */
    private fun scrollToBottomIfNeeded() {
        // 距离底部超过阈值时先直接跳转到阈值位置
        val targetPosition: Int = messageAdapter.itemCount - 1 - scrollThreshold
        // For example, with 50 items the target is 39. If the last visible position is 20, the
        // list jumps to 39 and then smooth-scrolls to 49, so the animation covers about 10 items.
        // With 8 items the target is -1, so it smooth-scrolls directly.
        if (targetPosition >= 0 && lastVisiblePosition < targetPosition) {
            messageList.scrollToPosition(targetPosition)
            scrollToLastItem()
        } else {
            // 否则直接滚动到最后一条消息
            scrollToLastItem()
        }
    }

    /**
     * 滚动到最后一条消息
     */
    private fun scrollToLastItem() {
        // 滚动到最新消息（最后一条）
        val lastPosition: Int = messageAdapter.itemCount - 1
        // An empty list gives -1, and then no scroll happens.
        if (lastPosition >= 0) {
            messageList.smoothScrollToPosition(lastPosition)
        }
    }
}
