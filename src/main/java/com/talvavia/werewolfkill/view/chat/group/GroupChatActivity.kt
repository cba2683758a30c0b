/*
 * Shows one group's chat: messages, online members, the group title and a send bar that can also
 * send gifts to members. onCreate sets up the views and the message observer. Then handleIntent
 * reads the group id and unread info, and loadConversation starts every load; onNewIntent repeats
 * these two for a new intent. Local pages, server syncs and older history all arrive through
 * dataSource.result, where observeMsgResult drops duplicates and appends or prepends the rest.
 * groupInfo is shared by the title and the gift panel. EventBus events for clearing, muting and
 * online changes are filtered by the current group id.
 */
package com.talvavia.werewolfkill.view.chat.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.Conversation
import com.talvavia.lib.libchat.GroupMsg
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.libsocket.model.TcpResponse
import com.talvavia.libsocket.packet.RspCallback
import com.talvavia.libsocket.proto.ProtoGroup
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseTitleActivity
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.bean.livedata.Result
import com.talvavia.werewolfkill.common.manager.IUserProvider
import com.talvavia.werewolfkill.common.manager.UserCacheManager
import com.talvavia.werewolfkill.databinding.ActivityGroupChatLayoutBinding
import com.talvavia.werewolfkill.event.ClearGroupChatHistoryEvent
import com.talvavia.werewolfkill.event.GroupChatMuteNoticeEvent
import com.talvavia.werewolfkill.event.GroupOnLineUserChangeEvent
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.tcp.sender.ChatSender
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfo
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfoManager
import com.talvavia.werewolfkill.view.chat.bean.GroupMember
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.chat.bean.MoreGroupMsgListInfo
import com.talvavia.werewolfkill.view.chat.data.ConversationManager
import com.talvavia.werewolfkill.view.chat.data.GroupChatDataSource
import com.talvavia.werewolfkill.view.chat.data.GroupChatManager
import com.talvavia.werewolfkill.view.chat.entity.SendInfo
import com.talvavia.werewolfkill.view.chat.group.adapter.GroupChatOnlineAdapter
import com.talvavia.werewolfkill.view.chat.single.ChatMsgAdapter
import com.talvavia.werewolfkill.view.family.mine.bean.SignBean
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IMulPlayerProvider
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayer
import com.talvavia.werewolfkill.view.gameroom.dialog.sendgift.IPlayerUpdateProvider
import com.talvavia.werewolfkill.widget.send.IChatMsgHandler

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 群聊界面
 */
class GroupChatActivity : BaseTitleActivity<ActivityGroupChatLayoutBinding>(), IChatMsgHandler, IUserProvider, IMulPlayerProvider {

    /**
     * Set in setupViews. isAtBottom reads it, so nothing that checks the scroll position may run
     * before setupViews.
     */
    private lateinit var layoutManager: LinearLayoutManager

    // 群id
    private var groupId: Long = 0

    // 打开时的未读数与第一条未读消息的时间
    private var unreadCount = 0
    /**
     * 0 means no first unread message is known; loadUnreadMsgs then only hides the tip and scrolls
     * to the top.
     */
    private var firstUnreadTime: Long = 0

    /**
     * The last info passed to updateGroupTitle, after merging. While it is null, the gift panel
     * gets no players.
     */
    private var groupInfo: ChatGroupInfo? = null

    private val msgAdapter = ChatMsgAdapter(true)
    private val onlineAdapter = GroupChatOnlineAdapter()

    // 群成员的用户信息
    private val disposables = DisposableBundle()

    // 数据来源
    private val dataSource = GroupChatDataSource()

    /**
     * setupViews registers the message observer, so it is in place before loadConversation starts
     * the first loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // As in the private chat: resize above the keyboard, which stays hidden on open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onCreate(savedInstanceState)
        setupViews()
        handleIntent(intent)
        loadConversation()
    }

    /**
     * The activity may be reused for another group: handleIntent clears the list when the id
     * differs, and loadConversation then reloads everything for the new id.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        loadConversation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the bundle ends the member user-info requests started by loadMembers and
        // fetchUser.
        dataSource.clear()
        disposables.dispose()
    }

    override fun createContentBinding(container: ViewGroup): ActivityGroupChatLayoutBinding {
        return ActivityGroupChatLayoutBinding.inflate(LayoutInflater.from(this), container, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, is passed on to the send view.
        contentBinding.sendView.handleActivityResult(requestCode, resultCode, data)
    }

    private fun setupViews() {
        // 使用自定义标题栏
        titleBinding.titleBar.visibility = View.GONE
        contentBinding.imgHeadBack.setOnClickListener { finish() }
        contentBinding.imgHeadMore.setOnClickListener {
            // 打开群聊设置
            GroupChatSettingActivity.start(this, groupId)
        }
        // The sign-in button is only visible for family groups; see updateGroupTitle.
        contentBinding.tvFamilySign.setOnClickListener { familySign() }
        contentBinding.unreadTipsTv.setOnClickListener { loadUnreadMsgs() }
        contentBinding.newMsgTips.setOnClickListener {
            contentBinding.newMsgTips.visibility = View.GONE
            // force re-enables auto-scroll to the bottom before the jump.
            scrollToLatest(false, true)
        }

        contentBinding.sendView.setCallback(this)
        contentBinding.sendView.setGiftMulUserProvider(this)

        // 在线成员
        contentBinding.onlineUserRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        contentBinding.onlineUserRv.adapter = onlineAdapter

        // 消息列表
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        contentBinding.rv.layoutManager = layoutManager
        contentBinding.rv.adapter = msgAdapter
        // Asking for more at the list's edge loads older messages, anchored on the first item.
        contentBinding.layoutRefresh.setOnLoadMoreListener { loadHistory() }

        // 向上滑动时取消自动滚动到底部
        contentBinding.rv.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // A touch on the list resets the input (unless it is in voice mode) and stops
                // auto-scroll while the finger is down. On release or cancel, auto-scroll comes
                // back only if the list is still at the bottom.
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    contentBinding.sendView.resetInputIfNotVoice()
                    contentBinding.rv.setAutoScrollToBottom(false)
                } else if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                    updateAutoScroll()
                }
                // SimpleOnItemTouchListener returns false here, so touches still reach the list
                // and its items.
                return super.onInterceptTouchEvent(rv, e)
            }
        })
        contentBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateAutoScroll()
                    // Once scrolling settles at the bottom, the new-message tip is no longer
                    // needed.
                    if (isAtBottom()) {
                        contentBinding.newMsgTips.visibility = View.GONE
                    }
                }
            }
        })
        observeMsgResult()
    }

    private fun isAtBottom(): Boolean {
        // With 20 items, last visible position 19 counts as the bottom and 18 does not. An empty
        // list gives -1 on both sides, which also counts as the bottom.
        return layoutManager.findLastVisibleItemPosition() >= msgAdapter.itemCount - 1
    }

    private fun updateAutoScroll() {
        contentBinding.rv.setAutoScrollToBottom(isAtBottom())
    }

    /**
     * 处理 Intent：群id、未读数、第一条未读消息的时间
     */
    private fun handleIntent(intent: Intent) {
        // A missing extra gives 0, which closes the screen below.
        val groupId = intent.getLongExtra("group_id", 0)
        // A different group starts from an empty list.
        if (this.groupId != groupId) {
            msgAdapter.clearItems()
        }
        this.groupId = groupId
        unreadCount = intent.getIntExtra("unread_num", 0)
        firstUnreadTime = intent.getLongExtra("first_unread_time", 0)
        dataSource.groupId = groupId
        // No gift receiver until the group's members are known.
        contentBinding.sendView.setChatInfo(0, 0, true)
        // The raw id stays as the title until updateGroupTitle sets the group name.
        contentBinding.tvHeadTitle.text = groupId.toString()
        // 没有有效的群时关闭界面
        if (groupId <= 0) {
            // finish does not stop this method or onCreate, so loadConversation has its own check
            // for the same case.
            finish()
        }
    }

    /**
     * 加载群聊的入口
     */
    private fun loadConversation() {
        if (groupId <= 0) {
            return
        }
        val key = Conversation.buildGroupKey(groupId)
        // The mute icon follows the conversation's switch; the conversation is then marked read.
        ConversationManager.getInstance().loadConversation(key) { conversation ->
            showMuted(conversation?.isMarked == true)
        }
        ConversationManager.getInstance().markConversationRead(key)
        refreshGroupInfo()
        loadOnlineUsers()
        showUnreadTips()
        // 1. 本地最近的消息  2. 补齐服务器上 lastMid 之后的消息
        dataSource.loadPreviousMsgs(null, true)
        // getLastMid runs on the IO thread and syncHistory back on the main thread. The same
        // lastMid, read before the sync, is also given to the follow-up loadMoreByMid block.
        ThreadUtil.runOnIoThread {
            val lastMid = dataSource.getLastMid()
            ThreadUtil.runOnMainThread {
                dataSource.syncHistory(lastMid) { dataSource.loadMoreByMid(lastMid) }
            }
        }
    }

    private fun showMuted(muted: Boolean) {
        contentBinding.imgHeadNotice.visibility = if (muted) View.VISIBLE else View.GONE
    }

    private fun showUnreadTips() {
        // Shown only when the intent carried a positive count.
        if (unreadCount > 0) {
            contentBinding.unreadTipsTv.visibility = View.VISIBLE
            contentBinding.unreadTipsTv.text = getString(R.string.group_chat_unread_tips, unreadCount)
        } else {
            contentBinding.unreadTipsTv.visibility = View.GONE
        }
    }

    /**
     * 跳到第一条未读消息：从它的时间起加载，列表不滚到底部
     */
    private fun loadUnreadMsgs() {
        contentBinding.unreadTipsTv.visibility = View.GONE
        // Cleared so the tip stays hidden; only a new intent sets a count again.
        unreadCount = 0
        if (msgAdapter.itemCount > 0) {
            // The list first jumps to its oldest loaded message.
            contentBinding.rv.scrollToPosition(0)
        }
        if (firstUnreadTime > 0) {
            // The anchor is a bare GroupMsg whose uid field holds the first unread time;
            // loadPreviousMsgs gets false here, as in loadHistory.
            val anchor = GroupMsg()
            anchor.uid = firstUnreadTime
            dataSource.loadPreviousMsgs(anchor, false)
        }
    }

    /**
     * 群资料：名称、成员数、家族群标记
     */
    private fun refreshGroupInfo() {
        // Cached or fallback info goes to GroupInfoCallback. The server result below updates the
        // title, loads the members and picks a gift receiver; a server error only shows a toast.
        ChatGroupInfoManager.loadWithFallback(groupId, GroupInfoCallback(this))
        GroupChatManager.getGroupInfoFromServer(groupId, object : DataCallback<ChatGroupInfo> {
            override fun onSuccess(info: ChatGroupInfo) {
                // updateGroupTitle runs first because it may fill an empty member list from
                // earlier info, and loadMembers and the receiver pick then read that filled list.
                updateGroupTitle(info)
                loadMembers(info.memberUidList)
                // The gift panel's first receiver: a member other than the user.
                contentBinding.sendView.setChatInfo(info.memberUidList.firstOrNull { !UserInfoProvider.getInstance().isCurrentUser(it) } ?: 0, 0, true)
            }

            override fun onError(e: Throwable, code: Int, msg: String) {
                ToastUtil.show2(msg)
            }
        })
    }

    /**
     * The new info object is stored and patched in place from the previous one. For example,
     * earlier info named "Wolves" with members [1, 2], followed by info with an empty name and no
     * members, still shows "Wolves" and (2).
     */
    fun updateGroupTitle(info: ChatGroupInfo?) {
        info ?: return
        // A member list without the name keeps the name from the cached base info, and base info
        // that comes later keeps the members.
        val current = groupInfo
        groupInfo = info
        if (info.groupName.isNullOrEmpty() && current != null) {
            info.groupName = current.groupName
        }
        if (info.memberUidList.isEmpty() && current != null) {
            info.memberUidList = current.memberUidList
        }
        contentBinding.tvHeadTitle.text = info.groupName
        // The member list size wins over memberNum; when both are empty or 0, the previous count
        // text stays.
        if (info.memberUidList.isNotEmpty()) {
            contentBinding.tvHeadMemberNum.text = "(" + info.memberUidList.size + ")"
        } else if (info.memberNum > 0) {
            contentBinding.tvHeadMemberNum.text = "(" + info.memberNum + ")"
        }
        // Type 2 is a family group, which has the family mark and the daily sign-in.
        val isFamily = info.groupType == 2
        contentBinding.imgHeadFamily.visibility = if (isFamily) View.VISIBLE else View.GONE
        contentBinding.tvFamilySign.visibility = if (isFamily) View.VISIBLE else View.GONE
    }

    /**
     * 成员的用户信息进缓存，供 @ 和消息列表使用
     */
    private fun loadMembers(uidList: List<Long>) {
        // No request is made for an empty list.
        if (uidList.isEmpty()) {
            return
        }
        UserCacheManager.loadUsersCached(GroupChatManager.userInfoCache, disposables, uidList,
            object : UserCacheManager.OnRequestDoneListener {
                override fun onLoaded(users: List<UserInfoMini>) {
                    // Rows bound before the users were cached are rebound; a failure leaves them
                    // as they are.
                    msgAdapter.refreshAll()
                }

                override fun onFailed() {
                }
            })
    }

    private fun loadOnlineUsers() {
        // Asked over the socket connection; a failure keeps the previous list and count.
        ChatSender.getGroupOnline(groupId, object : RspCallback<ProtoGroup.GetGroupOnlineRsp>() {
            override fun onSuccess(response: TcpResponse<ProtoGroup.GetGroupOnlineRsp>) {
                // A response without data changes nothing.
                val rsp = response.data ?: return
                val items = rsp.onlineListList.map { GroupChatManager.toOnlineItem(it) }
                onlineAdapter.items = items
                contentBinding.tvOnlineNum.text = getString(R.string.room_people_num, items.size)
                // The count text is set even when it is 0, while an empty list is hidden.
                contentBinding.onlineUserRv.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun onFailure(response: TcpResponse<ProtoGroup.GetGroupOnlineRsp>) {
            }
        })
    }

    /**
     * 家族群每日签到
     */
    private fun familySign() {
        ApiHelper.request(WKNetWorkApi.getFamilyService().dailyCheckIn(),
            object : BaseActivityObserver<BaseResponse<SignBean>>(this) {
                override fun onSuccess(response: BaseResponse<SignBean>) {
                    // Nothing is shown when the response has no data.
                    val signBean = response.data ?: return
                    FamilyGroupSignDialog(this@GroupChatActivity, signBean).show()
                }
            })
    }

    /**
     * 加载更早的消息，以列表第一条为基准
     */
    private fun loadHistory() {
        val first = if (msgAdapter.itemCount > 0) msgAdapter.getItem(0) else null
        // Only a GroupMsg, or no item at all, can serve as the anchor; with any other first item,
        // no load starts.
        if (first == null || first is GroupMsg) {
            dataSource.loadPreviousMsgs(first, false)
        }
    }

    /**
     * 监听消息结果：本地分页、服务器同步、推送
     */
    private fun observeMsgResult() {
        dataSource.result.observe(this) { result ->
            if (result is Result.Success<MoreGroupMsgListInfo>) {
                val info = result.data
                // Read before the new messages are added, since adding them moves the last item
                // past what is visible.
                val wasAtBottom = isAtBottom()
                // A message counts as new when filterSameMessages finds no match for it in the
                // list, so repeats from local pages and server syncs are dropped.
                val newMsgs = info.msgList.filter { msgAdapter.filterSameMessages(it).isNullOrEmpty() }
                if (info.toBottom) {
                    for (msg in newMsgs) {
                        msgAdapter.addMessage(msg)
                    }
                    msgAdapter.sortAndRefresh(true)
                    // The list follows new messages only when it was at the bottom or the batch is
                    // marked as a refresh. Otherwise a tip appears, and only if something was
                    // really added.
                    if (wasAtBottom || info.isRefresh) {
                        scrollToLatest(false, true)
                    } else if (newMsgs.isNotEmpty()) {
                        contentBinding.newMsgTips.visibility = View.VISIBLE
                    }
                } else {
                    // Older messages go in front, and sorting afterwards puts the whole list in
                    // order.
                    msgAdapter.prependMessages(newMsgs)
                    msgAdapter.sortAndRefresh(true)
                }
                // The end-of-load state uses the batch size before duplicates were dropped, so a
                // batch made only of repeats is not treated as empty.
                contentBinding.layoutRefresh.finishLoadMore(0, true, info.msgList.isEmpty())
            } else if (result is Result.Error) {
                ToastUtil.show2(result.exception.message)
                // Errors also end the pending load-more state, so the layout does not stay
                // waiting.
                contentBinding.layoutRefresh.finishLoadMore(0, false, false)
            }
        }
    }

    private fun scrollToLatest(smooth: Boolean, force: Boolean) {
        // force re-enables auto-scroll even when the list is empty and nothing can be scrolled
        // yet.
        if (force) {
            contentBinding.rv.setAutoScrollToBottom(true)
        }
        if (msgAdapter.itemCount == 0) {
            return
        }
        // Smooth scrolling is used after sending; the other callers jump straight to the last
        // item.
        if (smooth) {
            contentBinding.rv.smoothScrollToPosition(msgAdapter.itemCount - 1)
        } else {
            contentBinding.rv.scrollToPosition(msgAdapter.itemCount - 1)
        }
    }

    /**
     * 成员的用户信息：先读缓存，再请求
     */
    override fun fetchUser(uid: Long, callback: DataCallback<IUser>) {
        // The callback is only called when the requested uid is among the loaded users. A failure
        // or a missing user leaves it uncalled.
        UserCacheManager.loadUsersCached(GroupChatManager.userInfoCache, disposables, listOf(uid),
            object : UserCacheManager.OnRequestDoneListener {
                override fun onLoaded(users: List<UserInfoMini>) {
                    val user = users.firstOrNull { it.uid == uid } ?: return
                    callback.onSuccess(user)
                }

                override fun onFailed() {
                }
            })
    }

    override fun getActivity(): FragmentActivity {
        return this
    }

    /**
     * The gift panel offers the members other than the user.
     */
    override fun getPlayers(): List<IPlayer> {
        // Builds new GroupMember objects on each call from groupInfo's member ids, leaving out the
        // current user. The list is empty until group info has arrived.
        return groupInfo?.memberUidList.orEmpty().filter { !UserInfoProvider.getInstance().isCurrentUser(it) }.map { GroupMember().apply { userId = it } }
    }

    override fun getPlayerCount(): Int {
        // players calls getPlayers, so the list is rebuilt just to be counted.
        return players.size
    }

    override fun getUser(userId: Long): IUser? {
        // Reads only the shared member cache, so a member not loaded yet gives null; loadUser
        // fetches it.
        return GroupChatManager.userInfoCache[userId]
    }

    override fun loadUser(userId: Long, callback: DataCallback<IUser>) {
        fetchUser(userId, callback)
    }

    // The members the panel offers don't change while it is open.
    override fun setPlayerUpdateProvider(provider: IPlayerUpdateProvider?) {
    }

    override fun onSendInfo(sendInfo: SendInfo) {
        // Sends without a result callback; the list still refreshes through sendMsg's own
        // callback.
        sendMsg(sendInfo, null)
    }

    /**
     * Sends the message (the user's own or a gift's) and adds it to the list; the callback gets the sent message.
     */
    fun sendMsg(sendInfo: SendInfo, callback: DataCallback<IChatMsg>?) {
        // sendTime carries the target id, here the group.
        sendInfo.sendTime = groupId
        // dataSource.sendMsg returns the message at once, before any result, so it can be listed
        // right away. Both outcomes refresh the list, and an error also shows a toast.
        val msg = dataSource.sendMsg(sendInfo, object : DataCallback<GroupMsg> {
            override fun onSuccess(data: GroupMsg) {
                msgAdapter.refreshAll()
                callback?.onSuccess(data)
            }

            override fun onError(t: Throwable, errorCode: Int, errorMsg: String) {
                ToastUtil.show2(errorMsg)
                msgAdapter.refreshAll()
                callback?.onError(t, errorCode, errorMsg)
            }
        })
        msgAdapter.addMessage(msg)
        // Smooth and forced, so the user's own message is brought into view.
        scrollToLatest(true, true)
    }

    override fun sendChatMsg(chatMsg: IChatMsg, position: Int) {
        // 重发失败的消息
        if (chatMsg is GroupMsg) {
            // The message returned for the resend replaces the row at its position; on success the
            // list is re-sorted, which may move it.
            val msg = dataSource.resend(chatMsg, object : DataCallback<GroupMsg> {
                override fun onSuccess(data: GroupMsg) {
                    msgAdapter.sortAndRefresh(true)
                }

                override fun onError(t: Throwable, errorCode: Int, errorMsg: String) {
                    ToastUtil.show2(errorMsg)
                    msgAdapter.refreshAll()
                }
            })
            msgAdapter.updateMessage(position, msg)
        }
    }

    /**
     * 长按头像：@ 该成员
     */
    override fun onRoomSelected(rid: Long) {
        // The user's own avatar does nothing; any other uid is looked up and handed to
        // GroupUserInfoCallback.
        if (UserInfoProvider.getInstance().isCurrentUser(rid)) {
            return
        }
        fetchUser(rid, GroupUserInfoCallback(this))
    }

    /**
     * 手动输入 @：选择要 @ 的成员
     */
    override fun dismissPanel() {
        val dialog = GroupAtUserDialog(this)
        dialog.setUserListBlock {
            // Only members already in the user cache are listed, without the current user.
            GroupChatManager.userInfoCache.values.filter { !UserInfoProvider.getInstance().isCurrentUser(it.uid) }
        }
        dialog.setSelectBlock { user ->
            contentBinding.sendView.insertAtMention(user.uid, user.nickname, true)
        }
        dialog.show()
    }

    fun insertAtUser(user: IUser?) {
        user ?: return
        // A mention from an avatar also focuses the input so typing can continue.
        contentBinding.sendView.insertAtMention(user.uid, user.nickname, false)
        contentBinding.sendView.requestInputFocus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearChatHistory(event: ClearGroupChatHistoryEvent) {
        // Events for other groups are ignored; the list is only cleared, and no reload is started.
        if (event.groupId == groupId) {
            msgAdapter.clearItems()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun muteChatNotice(event: GroupChatMuteNoticeEvent) {
        if (event.groupId == groupId) {
            // Same group check as the clear event; the icon follows the event's flag.
            showMuted(event.isMute)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupOnlineChange(event: GroupOnLineUserChangeEvent) {
        // A change in any of the listed groups reloads the whole online list.
        if (event.groupIdList.contains(groupId)) {
            loadOnlineUsers()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, groupId: Long) {
            // No unread info is passed, so the tip stays hidden.
            startWithUnread(context, groupId, 0, 0)
        }

        @JvmStatic
        fun launch(context: Context, groupId: Long) {
            start(context, groupId)
        }

        /**
         * unreadNum and firstUnreadTime come from the conversation, for the unread tips.
         */
        @JvmStatic
        fun startWithUnread(context: Context, groupId: Long, unreadNum: Int, firstUnreadTime: Long) {
            // The extra keys must match the ones read in handleIntent.
            val intent = ActivityLaunchUtil.createIntent(context, GroupChatActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("unread_num", unreadNum)
            intent.putExtra("first_unread_time", firstUnreadTime)
            context.startActivity(intent)
        }

        @JvmStatic
        fun insertAtUserStatic(activity: GroupChatActivity, user: IUser?) {
            // Static forwarders to the instance methods.
            activity.insertAtUser(user)
        }

        @JvmStatic
        fun updateGroupTitleStatic(activity: GroupChatActivity, info: ChatGroupInfo?) {
            activity.updateGroupTitle(info)
        }
    }
}
