/*
 * Full-screen dialog listing the game's conversations held by the activity's view model. It
 * observes the conversations LiveData, sorts each map it receives newest first and hands the
 * change to the adapter through a DiffUtil pass. When no conversations are left, it shows an
 * empty-state view instead of the list. A tapped conversation may be refused with a toast under
 * party-wolf rules; otherwise the activity's bottom bar switches to it and the dialog closes. The
 * observer is removed once the dialog detaches from its window.
 */
package com.talvavia.werewolfkill.view.torvino.dialog.chat

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.TorviNoConversationDialogBinding
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.adapter.BloodTwConversationAdapter
import com.talvavia.werewolfkill.view.torvino.bean.GameConversationData
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 会话列表对话框
 */
class BTConversationDialog(val activity: TorviNoRoomActivity) : BaseAppCompatDialog(activity) {

    private lateinit var binding: TorviNoConversationDialogBinding
    private lateinit var adapter: BloodTwConversationAdapter

    /**
     * This is kept as a field so that onDetachedFromWindow can remove the same instance it
     * registered.
     */
    private val observer = Observer<Map<Long, GameConversationData>> { map ->
        updateConversations(map)
    }

    override fun applyWindowLayout() {
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.dimAmount = getDimAmount()
        lp.gravity = getGravity()
        window!!.attributes = lp
        window!!.decorView.setPadding(0, 0, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(TorviNoConversationDialogBinding::class.java) as TorviNoConversationDialogBinding
        setContentView(binding.root)

        binding.root.setOnClickListener { onRootClick(it) }
        binding.closeIcon.setOnClickListener { onCloseClick(it) }
        binding.conversationRv.setItemAnimator(null)
        binding.conversationRv.setLayoutManager(LinearLayoutManager(activity))

        adapter = BloodTwConversationAdapter(activity) { privateChatBean ->
            if (activity.gameInfo.containsSelf() && privateChatBean.seatNo != 0 && GameType.isPartyWolf(activity.gameInfo.gameType)) {
                ToastUtil.show("不支持玩家相互私聊")
                return@BloodTwConversationAdapter
            }
            // In party-wolf games, participants may use conversation -1000 only while the game
            // info reports night.
            if (activity.gameInfo.containsSelf() && privateChatBean.conversationId == -1000L && !activity.gameInfo.isNight && GameType.isPartyWolf(activity.gameInfo.gameType)) {
                ToastUtil.show("仅夜晚才能聊天交流")
                return@BloodTwConversationAdapter
            }

            activity.updateBottomBar(privateChatBean.conversationId, BTPrivateChatDialog.ACTION_CONVERSATION)
            // Dismissal waits 200 ms after the bottom bar has been switched, rather than happening
            // within the same click.
            binding.conversationRv.postDelayed({ dismiss() }, 200L)
        }
        binding.conversationRv.setAdapter(adapter)

        // 监听会话变更
        activity.viewModel.conversations.observe(activity, observer)
        // The current value is rendered at once; a missing value becomes an empty map, which shows
        // the empty state.
        val initialMap = activity.viewModel.conversations.value ?: linkedMapOf()
        updateConversations(initialMap)
    }

    private fun updateConversations(conversationsMap: Map<Long, GameConversationData>) {
        // Sorting builds the new order first; the adapter's list is only rewritten after the diff
        // has been computed against its old contents.
        val conversations = CopyOnWriteArrayList<GameConversationData>()
        conversations.addAll(conversationsMap.values.sortedWith { a, b -> compareConversations(a, b) })

        val oldList = adapter.items
        val diffResult = DiffUtil.calculateDiff(ConversationDiffCallBack(oldList, conversations))
        adapter.items.clear()
        adapter.items.addAll(conversations)
        diffResult.dispatchUpdatesTo(adapter)

        if (adapter.items.isNullOrEmpty()) {
            binding.ivEmpty.setVisibility(View.VISIBLE)
            binding.tvEmptyTips.setVisibility(View.VISIBLE)
            binding.conversationRv.setVisibility(View.GONE)
        } else {
            binding.ivEmpty.setVisibility(View.GONE)
            binding.tvEmptyTips.setVisibility(View.GONE)
            binding.conversationRv.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Orders by lastMsgTime descending, then chatType descending, then seatNo ascending. For
     * example, times 9 and 5 put 9 first; with equal times, chatType 2 comes before 1; with both
     * equal, seat 3 comes before seat 7.
     */
    private fun compareConversations(a: GameConversationData, b: GameConversationData): Int {
        // 按时间倒序；若相同，则按会话类型与座位号
        return if (a.lastMsgTime == b.lastMsgTime) {
            if (a.chatType == b.chatType) {
                a.seatNo.compareTo(b.seatNo)
            } else {
                b.chatType.compareTo(a.chatType)
            }
        } else {
            b.lastMsgTime.compareTo(a.lastMsgTime)
        }
    }

    private fun onRootClick(it: View) = dismiss()

    private fun onCloseClick(view: View) = dismiss()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.viewModel.conversations.removeObserver(observer)
    }
}
