/*
 * Runs a one-to-one chat screen with the user whose id arrives as the "user_id" extra, showing
 * messages through SingleChatDataSource and ChatMsgAdapter. setupViews registers the LiveData
 * observers first; then handleIntent picks the peer and loadConversation marks the conversation
 * read, refreshes names and pulls recent messages. Cached lists, history pages, live messages and
 * the latest-message signal each reach the adapter through their own observer, and auto-scroll to
 * the bottom follows the user's touches. Sent and resent messages go into the list at once and are
 * updated when the data source calls back. Peer details come from the network, falling back to two
 * local caches.
 */
package com.talvavia.werewolfkill.view.chat.single

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.Conversation
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.lib.libchat.SingleMsg
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.base.BaseTitleActivity
import com.talvavia.werewolfkill.bean.db.cache.DbCache
import com.talvavia.werewolfkill.bean.db.cache.DbCacheKey
import com.talvavia.werewolfkill.bean.livedata.Result
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.common.manager.IUserProvider
import com.talvavia.werewolfkill.databinding.ChatActivityBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.util.ViewUtil
import com.talvavia.werewolfkill.view.chat.audio.AudioPlayChatMsgViewModel
import com.talvavia.werewolfkill.view.chat.bean.ChatContactUserInfo
import com.talvavia.werewolfkill.view.chat.bean.ChatUserInfo
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.chat.bean.MoreMsgListInfo
import com.talvavia.werewolfkill.view.chat.data.ConversationManager
import com.talvavia.werewolfkill.view.chat.data.DataNoMoreException
import com.talvavia.werewolfkill.view.chat.data.SingleChatDataSource
import com.talvavia.werewolfkill.view.chat.entity.ForwardSingleChatEvent
import com.talvavia.werewolfkill.view.chat.entity.SendInfo
import com.talvavia.werewolfkill.view.chat.single.setting.SingleChatSettingActivity
import com.talvavia.werewolfkill.view.chat.vm.ChatViewModelFactory
import com.talvavia.werewolfkill.widget.send.IChatMsgHandler

import kotlin.jvm.JvmStatic

import org.cocos2dx.javascript.BombCatRoomManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 私聊界面
 */
class SingleChatActivity : BaseTitleActivity<ChatActivityBinding>(), IChatMsgHandler, IUserProvider {

    /**
     * Set in setupViews and read by updateAutoScroll and scrollToLatest, so neither may run before
     * setupViews.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private val viewModelFactory = ChatViewModelFactory()
    private lateinit var audioPlayViewModel: AudioPlayChatMsgViewModel

    // 对方的uid
    private var chatUid: Long = 0

    // 聊天对象的用户信息
    private var chatUser: IUser? = null

    /**
     * Taken when the activity is built; refreshUserInfo reloads it and may replace it with the
     * server's copy.
     */
    private var selfUser: IUser = UserInfoProvider.getInst().userInfo

    private val msgAdapter = ChatMsgAdapter(false)

    // 最近一条消息
    private var lastMsg: SingleMsg? = null

    // 数据来源
    private val dataSource = SingleChatDataSource()

    /**
     * The soft input mode is set before super.onCreate so it is in place before any content is
     * attached; ADJUST_RESIZE shrinks the layout above the keyboard and ALWAYS_HIDDEN keeps the
     * keyboard closed on entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onCreate(savedInstanceState)
        // Views and observers must exist before handleIntent, which writes to contentBinding and
        // may clear the adapter.
        setupViews()
        val intent = intent
        handleIntent(intent)
        loadConversation()
    }

    override fun onPause() {
        super.onPause()
        // The observer is detached only when the screen is really closing, so an ordinary pause
        // keeps the data source feeding this activity.
        if (isFinishing) {
            dataSource.detachObserver(this)
        }
    }

    /**
     * A new intent for a running instance re-selects the peer and reloads, exactly as onCreate
     * does.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        loadConversation()
    }

    override fun createContentBinding(container: ViewGroup): ChatActivityBinding {
        return ChatActivityBinding.inflate(LayoutInflater.from(this), container, true)
    }

    override fun onSendInfo(sendInfo: SendInfo) {
        sendMsg(sendInfo, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so the send view can finish whatever picker it started.
        contentBinding!!.sendView.handleActivityResult(requestCode, resultCode, data)
    }

    private fun setupViews() {
        setupTitleBar()
        contentBinding!!.sendView.setCallback(this)
        // Opening an extension panel forces auto-scroll on and jumps to the newest message.
        contentBinding!!.sendView.setShowExtViewCallBack { scrollToLatest(false, true) }

        // 初始化列表
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        contentBinding!!.rv.layoutManager = layoutManager
        contentBinding!!.rv.adapter = msgAdapter
        // Pull-to-load asks for older messages and scrolls to the bottom afterwards.
        contentBinding!!.layoutRefresh.setOnRefreshListener {
            loadHistory(
                false,
                true
            )
        }

        // 监听触摸事件，向上滚动取消自动滑动到底部
        contentBinding!!.rv.addOnItemTouchListener(object :
            RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                // A finger going down stops auto-scroll so incoming messages do not drag the list
                // while the user reads; release or cancel re-checks the position.
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    contentBinding!!.sendView.resetInputIfNotVoice()
                    contentBinding!!.rv.setAutoScrollToBottom(false)
                } else if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                    updateAutoScroll()
                }
                // Passing to super leaves the touch with the list, so scrolling still works.
                return super.onInterceptTouchEvent(rv, e)
            }
        })
        contentBinding!!.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Re-check once a fling has settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateAutoScroll()
                }
            }
        })
        observeMsgList()
        observeNewMsg()
        observeMoreMsgResult()
        audioPlayViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(AudioPlayChatMsgViewModel::class.java)
    }

    /**
     * 处理用户主动滑动之后的自动滚动判断
     */
    private fun updateAutoScroll() {
        // On only when findLastVisibleItemPosition() reaches the last index, e.g. with 20 items it must be at least 19;
        // with an empty list any value of at least -1 turns it on.
        contentBinding!!.rv.setAutoScrollToBottom(layoutManager.findLastVisibleItemPosition() >= msgAdapter.itemCount - 1)
    }

    private fun setupTitleBar() {
        // 使用自定义标题栏
        titleBinding!!.titleBar.visibility = View.GONE
        ViewUtil.setMargins(contentBinding!!.root, 0, 0, 0, 0)
        contentBinding!!.chatTitleBar.visibility = View.VISIBLE
        contentBinding!!.chatTitleBar.setTitle(chatUid.toString() + "")
        contentBinding!!.chatTitleBar.setHelpVisibility(View.VISIBLE)
        // chatUid is read when the button is pressed, so the settings screen gets the peer chosen
        // by the latest intent.
        contentBinding!!.chatTitleBar.setClickListener { v: View ->
            if (contentBinding!!.chatTitleBar.isBackButton(v)) {
                finish()
            } else if (contentBinding!!.chatTitleBar.isMoreButton(v)) {
                // 打开聊天设置
                SingleChatSettingActivity.start(this, chatUid)
            }
        }
    }

    /**
     * 加载历史消息
     *
     * @param isTop        是否加载到顶部
     * @param scrollBottom 加载完成后是否滚动到底部
     */
    private fun loadHistory(isTop: Boolean = false, scrollBottom: Boolean = false) {
        // 以列表第一条消息为基准加载
        val lastMsg = if (msgAdapter.itemCount > 0) {
            // Older messages are fetched relative to the message now at the top of the list.
            msgAdapter.getItem(0)
        } else {
            null
        }
        // When the top item is some other IChatMsg kind, no load is requested.
        if (lastMsg == null || lastMsg is SingleMsg) {
            dataSource.loadMore(this, lastMsg, isTop, scrollBottom)
        }
    }

    /**
     * 加载聊天记录的入口
     */
    private fun loadConversation() {
        // With no peer there is nothing to load; handleIntent has already called finish in that
        // case.
        if (chatUid == 0L) {
            return
        }
        // 1. 观察最新的一条消息，清除所有缓存，重置聊天数据
        observeLatestMsg()
        // 标记会话已读
        val key = Conversation.buildUserKey(chatUid)
        ConversationManager.getInstance().markConversationRead(key)
        // 2. 刷新姓名信息
        refreshUserInfo()
        // 3. 拉取最近的消息
        dataSource.refreshRecentMsgs()
    }

    /**
     * 处理 Intent，更新 views
     */
    private fun handleIntent(intent: Intent) {
        val chatUid = intent.getLongExtra("user_id", 0)
        // The list is wiped only when the peer changes, so reopening the same chat keeps the
        // messages on screen.
        if (this.chatUid != chatUid) {
            msgAdapter.clearItems()
        }
        this.chatUid = chatUid
        contentBinding!!.sendView.setChatUid(chatUid)
        // The data source is switched even for uid 0, before the early finish below.
        dataSource.switchChat(this.chatUid, this)
        // 没有有效的聊天对象时关闭界面
        if (this.chatUid == 0L) {
            finish()
        }
    }

    /**
     * 监听会话最新消息
     */
    private fun observeLatestMsg() {
        // A null message means the conversation has no latest message, so the list is emptied.
        dataSource.loadMsgLiveData(chatUid).observe(this) { singleChatMsg: SingleMsg? ->
            if (singleChatMsg == null) {
                msgAdapter.clearItems()
            } else {
                // A different message with a newer timestamp drops the list and reloads from the
                // newest end; for example lastMsg at 100 and a new one at 150 triggers the reload,
                // while one at 90 only updates lastMsg.
                if (lastMsg != null && lastMsg != singleChatMsg && lastMsg!!.timestamp < singleChatMsg.timestamp) {
                    msgAdapter.clearItems()
                    // 拉取更近的消息
                    loadHistory(true)
                }
            }
            // Stored on every emission, including null, so the next comparison uses the latest
            // value.
            lastMsg = singleChatMsg
        }
    }

    /**
     * 监听聊天消息列表
     */
    private fun observeMsgList() {
        // Cached lists are applied only to an empty adapter; once messages are shown, later
        // emissions are ignored.
        dataSource.getMsgList().observe(
            this
        ) { list ->
            // 使用 cache 展示之前，当前列表不应该存在数据
            if (msgAdapter.itemCount == 0) {
                // An empty or null cache falls through to a fresh history load from the newest
                // end.
                if (list != null && !list.isEmpty()) {
                    msgAdapter.items = list
                    scrollToLatest(false, true)
                } else {
                    // 没有缓存时加载消息
                    loadHistory(true)
                }
            }
        }
    }

    /**
     * 监听更多的历史消息
     */
    private fun observeMoreMsgResult() {
        // History pages are prepended above the current items; the refresh layout is told to stop
        // in either branch so the spinner never stays on.
        dataSource.getMoreMsgLiveData().observe(this) { msgListInfoResult ->
            if (msgListInfoResult is Result.Success<MoreMsgListInfo?>) {
                msgAdapter.prependMessages(msgListInfoResult.data!!.list)
                if (msgListInfoResult.data!!.toBottom) {
                    scrollToLatest(false, true)
                }
                // An empty page passes true as the last flag; on error, a DataNoMoreException
                // passes true for both flags and any other error passes false for both.
                contentBinding!!.layoutRefresh.finishLoadMore(
                    0,
                    true,
                    msgListInfoResult.data!!.list!!.isEmpty()
                )
            } else if (msgListInfoResult is Result.Error) {
                ToastUtil.show2(msgListInfoResult.exception!!.message)
                val noMore =
                    msgListInfoResult.exception!! is DataNoMoreException
                contentBinding!!.layoutRefresh.finishLoadMore(0, noMore, noMore)
            }
        }
    }

    /**
     * 监听接收的实时消息
     */
    private fun observeNewMsg() {
        // Live messages go to the end and always force a scroll to the bottom.
        dataSource.getLatestMsg().observe(this) { chatMsg ->
            msgAdapter.addMessage(chatMsg)
            scrollToLatest(true, true)
        }
    }

    /**
     * 滚动到最底部
     *
     * @param needCheck        为 true 时使用 smoothScrollToPosition 滚动，否则使用 scrollToPosition 滚动
     * @param needAlwaysUpdate 是否强制开启自动滚动并滚动到底部
     */
    private fun scrollToLatest(
        needCheck: Boolean,
        needAlwaysUpdate: Boolean
    ) {
        // 列表滚动到底部
        var autoScroll = false
        // A forced call turns auto-scroll on; otherwise the jump happens only when the last
        // visible index is within one of the end, e.g. with 20 items it must be at least 18.
        if (needAlwaysUpdate) {
            // 强制开启自动滚动到底部
            contentBinding!!.rv.setAutoScrollToBottom(true)
            autoScroll = true
        } else if (layoutManager.findLastVisibleItemPosition() >= msgAdapter.itemCount - 2) {
            autoScroll = true
        }
        if (autoScroll) {
            if (needCheck) {
                // Animated scrolling is used for single new messages; jumps after bulk loads use
                // the instant form.
                contentBinding!!.rv.smoothScrollToPosition(msgAdapter.itemCount - 1)
            } else {
                contentBinding!!.rv.scrollToPosition(msgAdapter.itemCount - 1)
            }
        }
    }

    /**
     * 刷新自己和对方文字信息
     * 格式: 对方的uid,自己的uid
     */
    private fun refreshUserInfo() {
        // 自己的用户信息
        selfUser = UserInfoProvider.getInst().userInfo
        // 请求对方和自己的用户信息
        val call = WKNetWorkApi.getChatService().getMultiContactInfo(
            chatUid.toString() + "," + selfUser.uid
        )
        // The request asks for two users in "peer,self" order, so the first item is taken as the
        // peer and the second, when present, as self.
        ApiHelper.request(call, object : BaseActivityObserver<BaseResponse<List<ChatContactUserInfo>>>(this@SingleChatActivity) {
            override fun onSuccess(response: BaseResponse<List<ChatContactUserInfo>>) {
                chatUser = response.data!![0]
                if (response.data!!.size > 1) {
                    selfUser = response.data!![1]
                }
                // The peer is cached under the single-chat key, which fetchUser reads when the
                // network is not available.
                DbCache.put(DbCacheKey.chatUserSingleKey(chatUid), chatUser!!)
                contentBinding!!.chatTitleBar.setTitle(chatUser!!.nickname)
                // Every row is rebound so avatars and names pick up the new user data.
                msgAdapter.refreshAll()
            }

            override fun onFailure(throwable: NetworkThrowable) {
                super.onFailure(throwable)
                // On network failure the peer is resolved through the local lookup chain in
                // fetchUser instead.
                fetchUser(chatUid, SingleUserInfoCallback(this@SingleChatActivity))
            }
        })
    }

    /**
     * 这里只用做读取本地缓存
     */
    override fun fetchUser(uid: Long, callback: DataCallback<IUser>) {
        // Lookup order for the peer is the in-memory user, then the single-chat cache, then the
        // conversation cache; the self uid returns selfUser, and any other uid gets no callback.
        if (uid == chatUid) {
            if (chatUser != null && chatUser!!.uid == uid) {
                callback.onSuccess(chatUser)
            } else {
                // 读本地缓存
                DbCache.get(DbCacheKey.chatUserSingleKey(uid), ChatContactUserInfo::class.java, object : DataCallback<ChatContactUserInfo> {
                    override fun onSuccess(data: ChatContactUserInfo?) {
                        // A missing entry is not an error here, so it also falls through to the
                        // conversation cache.
                        if (data != null) {
                            chatUser = data
                            callback.onSuccess(data)
                        } else {
                            loadUserFromCache(uid, callback)
                        }
                    }

                    override fun onError(t: Throwable, errorCode: Int, errorMsg: String) {
                        // 读取本地错误,尝试读取会话缓存
                        loadUserFromCache(uid, callback)
                    }
                })
            }
        } else if (selfUser.uid == uid) {
            callback.onSuccess(selfUser)
        }
    }

    private fun showChatUser(user: IUser?) {
        // A null user leaves both the peer and the title unchanged.
        if (user != null) {
            chatUser = user
            contentBinding!!.chatTitleBar.setTitle(chatUser!!.nickname)
        }
    }

    private fun loadUserFromCache(uid: Long, callback: DataCallback<IUser>?) {
        // This reads the conversation-level cache, a different key from the single-chat one
        // written in refreshUserInfo; the result goes through SingleUserCallback.
        val cacheKey = DbCacheKey.chatUserConversationKey(uid)
        DbCache.get(
            cacheKey, ChatUserInfo::class.java,
            SingleUserCallback(this, callback)
        )
    }

    /**
     * Gives the interfaces this activity implements a host for lifecycle and UI calls.
     */
    override fun getActivity(): FragmentActivity {
        return this
    }

    // Mentions exist only in group chats: a long press on an avatar and a typed '@' do nothing here.
    override fun onRoomSelected(rid: Long) {
    }

    /**
     * This screen has no panel to dismiss.
     */
    override fun dismissPanel() {
    }

    override fun sendChatMsg(chatMsg: IChatMsg, position: Int) {
        if (chatMsg is SingleMsg) {
            // The resent message returned at once replaces the old row so its state shows before
            // the result arrives.
            val msg = dataSource.resendMsg(chatMsg, object : DataCallback<SingleMsg> {
                override fun onSuccess(data: SingleMsg) {
                    // On success the list is re-sorted, since the resent message may belong at a
                    // new position.
                    msgAdapter.sortAndRefresh(true)
                }

                override fun onError(t: Throwable, errorCode: Int, errorMsg: String) {
                    // 更新 UI 状态
                    ToastUtil.show2(errorMsg)
                    // On failure the rows are rebound so the message shows its new state.
                    msgAdapter.refreshAll()
                }
            })
            msgAdapter.updateMessage(position, msg)
        }
    }

    /**
     * 监听转发到私聊的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun forwardMsg(msgEvent: ForwardSingleChatEvent) {
        // 添加消息,刷新列表,不用进行排序
        val msg = msgEvent.chatMsg
        // Forwarded messages for other peers are ignored; matches go to the end without sorting.
        if (msg.toUid == chatUid) {
            msgAdapter.addMessage(msg)
            scrollToLatest(true, true)
        }
    }

    /**
     * 发送消息
     */
    fun sendMsg(sendInfo: SendInfo, callback: DataCallback<IChatMsg>?) {
        // isNew is taken before sendTime is filled, so it still tells a first send from a retry.
        val isNew = sendInfo.sendTime == 0L
        if (sendInfo.sendTime == 0L) {
            sendInfo.sendTime = chatUid
        }
        val datacallback = object : DataCallback<SingleMsg> {
            override fun onSuccess(data: SingleMsg) {
                // On success the row at the last index is replaced with the returned message.
                if (isNew && msgAdapter.itemCount > 0) {
                    msgAdapter.updateMessage(msgAdapter.itemCount - 1, data)
                }
                callback?.onSuccess(data)
            }

            override fun onError(
                t: Throwable,
                errorCode: Int,
                errorMsg: String
            ) {
                ToastUtil.show2(errorMsg)
                // 更新 UI 状态
                if (isNew && msgAdapter.itemCount > 0) {
                    msgAdapter.refreshAll()
                }
                callback?.onError(t, errorCode, errorMsg)
            }
        }
        // The data source returns the message at once, before the send finishes, so it can be
        // shown right away.
        val msg = dataSource.sendMsg(sendInfo, datacallback)
        // Only first sends are appended and scrolled to; retries already have a row.
        if (isNew) {
            msgAdapter.addMessage(msg)
            scrollToLatest(true, true)
        }
    }

    companion object {
        /**
         * A user found in the caches becomes the peer and titles the screen.
         */
        @JvmStatic
        fun updateUserTitle(activity: SingleChatActivity, user: IUser?) {
            // Delegates to showChatUser, which ignores null.
            activity.showChatUser(user)
        }

        /**
         * A user from the conversation cache becomes the peer and is handed to the waiting
         * callback.
         */
        @JvmStatic
        fun onUserLoaded(activity: SingleChatActivity, callback: DataCallback<IUser>?, info: ChatUserInfo?) {
            // Null info leaves the peer unchanged and never invokes the callback.
            if (info != null) {
                activity.chatUser = info
                callback?.onSuccess(info)
            }
        }

        /**
         * 跳转
         */
        @JvmStatic
        fun launch(context: Context, uid: Long) {
            // While the cocos game is launched and a SingleChatActivity already exists, no new
            // chat screen is opened.
            if (BombCatRoomManager.getInstance()
                    .isLaunchCocos && ActivityHelper.hasActivity(SingleChatActivity::class.java)
            ) {
                return
            }
            val intent = ActivityLaunchUtil.createIntent(context, SingleChatActivity::class.java)
            // handleIntent reads this extra; a missing or zero uid makes the screen close itself.
            intent.putExtra("user_id", uid)
            context.startActivity(intent)
        }
    }
}
