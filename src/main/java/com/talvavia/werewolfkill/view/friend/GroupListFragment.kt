/*
 * Shows the user's group chats in a list with a local keyword search and a pull-to-refresh that
 * reloads them from the socket server. loadGroups asks ChatSender for group base info, turns each
 * returned entry into a GroupListItemData for GroupAdapter, then reapplies the current search text
 * and calls updateEmptyView. The search box's text watcher, cancel button, clear icon and a
 * RecyclerView touch hook all feed the same adapter filter and empty-view update. onViewCreated
 * must run initView before loadGroups, because the response callback uses the adapter and views
 * that initView sets up.
 */
package com.talvavia.werewolfkill.view.friend

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvavia.lib.baseutil.IMMHelper
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.libsocket.model.TcpResponse
import com.talvavia.libsocket.packet.RspCallback
import com.talvavia.libsocket.proto.ProtoGroup
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.databinding.GroupListFragmentBinding
import com.talvavia.werewolfkill.socket.tcp.sender.ChatSender
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfo
import com.talvavia.werewolfkill.view.chat.bean.GroupListItemData
import com.talvavia.werewolfkill.view.chat.group.GroupChatActivity

/**
 * 群聊列表
 */
class GroupListFragment : BaseFragment() {

    /**
     * Inflated in onCreateView. Every listener and the load callback read views through it, so
     * none may run before that.
     */
    private lateinit var binding: GroupListFragmentBinding
    /**
     * Assigned in initView. The load callback and the search watcher both call it, so it must
     * exist before the first load.
     */
    private lateinit var adapter: GroupAdapter

    /**
     * Requests group info with an empty id list and the flag true, and fills the adapter from the
     * response. Each outcome ends the refresh spinner.
     */
    private fun loadGroups() {
        // 获取群基础信息
        val groupIds = ArrayList<Long>()
        ChatSender.syncGroupBaseInfo(groupIds, true, object : RspCallback<ProtoGroup.SyncGroupBaseInfoRsp>() {
            override fun onFailure(response: TcpResponse<ProtoGroup.SyncGroupBaseInfoRsp>) {
                // An empty error message gives no toast. The spinner still stops so
                // pull-to-refresh can be used again.
                if (response.errMsg.isNotEmpty()) {
                    ToastUtil.show(response.errMsg)
                }
                binding.refreshLayout.finishRefresh(true)
            }

            override fun onSuccess(response: TcpResponse<ProtoGroup.SyncGroupBaseInfoRsp>) {
                val rspData = response.data
                // A null or empty response leaves the adapter's current items as they were, while
                // the filter and empty view below are still updated.
                if (rspData != null && rspData.infoListCount > 0) {
                    // 使用返回的信息更新 UI
                    val newItems = ArrayList<GroupListItemData>()
                    for (item in rspData.infoListList) {
                        val newItem = ChatGroupInfo()
                        newItem.groupId = item.gid
                        newItem.groupName = item.name
                        newItem.groupType = item.type
                        newItem.avatar = item.avatar
                        newItem.owner = item.owner
                        newItem.memberNum = item.memberNum
                        newItems.add(GroupListItemData(groupInfo = newItem))

                    }
                    adapter.setItems(newItems)

                }
                // The current search text is applied again, so the list and the empty view match the
                // keyword in the search box.
                val keyword = binding.searchTopLayout.edtSearch.text?.toString() ?: ""
                // With an empty keyword no filter call is made here. For "wolf", the list is
                // filtered to it and the empty text below names "wolf".
                if (keyword.isNotEmpty()) adapter.filterByKeyword(keyword)
                binding.refreshLayout.finishRefresh(true)
                updateEmptyView(keyword)

            }
        })
    }

    /**
     * The empty layout shows only when adapter.isAllSelected() returns true. An empty keyword
     * shows the icon with the empty_group text. A keyword hides the icon and puts the keyword into
     * the search_group_empty string.
     */
    private fun updateEmptyView(keyword: String = "") {
        val allEmpty = adapter.isAllSelected()
        if (allEmpty) {
            binding.layoutEmpty.visibility = View.VISIBLE
            if (TextUtils.isEmpty(keyword)) {
                binding.ivEmptyIcon.visibility = View.VISIBLE
                binding.tvEmptyTips.text = ResUtil.getString(R.string.empty_group)
            } else {
                binding.ivEmptyIcon.visibility = View.GONE
                val formattedText = ResUtil.getFormattedString(R.string.search_group_empty, keyword)
                binding.tvEmptyTips.text = formattedText
            }
        } else {
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    private fun initView() {
        // RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = GroupAdapter()
        // Items flagged isBottom do nothing on click. A null groupInfo, or a fragment with no
        // context, also opens nothing.
        adapter.setItemClickListener {
            if (!it.isBottom) {
                it.groupInfo?.let { groupInfo ->
                    context?.let { context ->
                        GroupChatActivity.launch(context, groupInfo.groupId)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter

        // Refresh
        binding.refreshLayout.setOnRefreshListener {
            loadGroups()
        }

        // 按下 RecyclerView 时若搜索框有焦点则取消编辑
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // On each ACTION_DOWN while the search box has focus, cancel is clicked, which clears
            // the text and so the filter. The super result is returned unchanged, so the touch
            // still reaches the list items.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.getActionMasked()
                if (action == MotionEvent.ACTION_DOWN) {
                    if (binding.searchTopLayout.edtSearch.isFocused) {
                        // 模拟点击取消按钮以统一处理
                        binding.searchTopLayout.btnCancel.callOnClick()
                    }
                }
                return super.onInterceptTouchEvent(rv, e)
            }
        })

        // Search top layout
        binding.searchTopLayout.btnCancel.setOnClickListener {
            // Setting the text to empty fires the text watcher, which refilters with "" and hides
            // the clear icon. clearFocus then fires the focus listener, which hides this button.
            binding.searchTopLayout.edtSearch.setText("")
            IMMHelper.hideKeyboard(binding.searchTopLayout.edtSearch)
            binding.searchTopLayout.edtSearch.clearFocus()
        }

        binding.searchTopLayout.ivClose.setOnClickListener {
            // Only the text is cleared: focus and the keyboard stay, so the user can type again at
            // once.
            binding.searchTopLayout.edtSearch.setText("")
        }

        // 当搜索框输入变化时按关键字过滤并更新空视图
        binding.searchTopLayout.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as an empty keyword, which shows the whole list.
                val text = s?.toString() ?: ""
                if (text.isNotEmpty()) {
                    binding.searchTopLayout.ivClose.visibility = View.VISIBLE
                } else {
                    binding.searchTopLayout.ivClose.visibility = View.GONE
                }
                adapter.filterByKeyword(text)
                updateEmptyView(text)
            }
        })
        // focus change to toggle cancel visibility
        binding.searchTopLayout.edtSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.searchTopLayout.btnCancel.visibility = View.VISIBLE
            } else {
                binding.searchTopLayout.btnCancel.visibility = View.GONE
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment host adds the returned root view itself.
        binding = GroupListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView goes first so the adapter exists when the load response calls it.
        initView()
        loadGroups()
    }


}
