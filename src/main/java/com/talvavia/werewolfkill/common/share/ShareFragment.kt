/*
 * Shows a searchable list of friends or groups and sends the current room to the row the user
 * taps. The mode chosen at construction picks the source: friends come from an HTTP request,
 * groups from an injected loader or a TCP sync. Either result replaces shareItems, and showItems
 * then picks between the list and the empty view. The search box filters shareItems in memory
 * without reloading. A tap builds a room message and hands it to sendCallback when one is set,
 * otherwise to the single or group chat layer, then records the target id in sentIds.
 */
package com.talvavia.werewolfkill.common.share

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.GroupMsg
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.lib.libchat.SingleMsg
import com.talvavia.lib.libchat.ext.ExtRoom
import com.talvavia.libsocket.model.TcpResponse
import com.talvavia.libsocket.packet.RspCallback
import com.talvavia.libsocket.proto.ProtoGroup
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseFragment
import com.talvavia.werewolfkill.bean.RoomInfo
import com.talvavia.werewolfkill.databinding.ShareFragmentLayoutBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.tcp.sender.ChatSender
import com.talvavia.werewolfkill.view.chat.data.GroupChatManager
import com.talvavia.werewolfkill.view.chat.data.GroupMsgEntityUtil
import com.talvavia.werewolfkill.view.chat.data.SingleChatDataSource
import com.talvavia.werewolfkill.view.chat.entity.SendInfo
import com.talvavia.werewolfkill.view.friend.FriendListBean

/**
 * 分享面板
 * 支持分享给好友或群聊
 */
class ShareFragment : BaseFragment {

    /**
     * binding is assigned in onCreateView and adapter in initView; both must exist before any load
     * result or search event reaches showItems.
     */
    private lateinit var binding: ShareFragmentLayoutBinding
    private lateinit var adapter: ShareListAdapter

    /**
     * Created only in friend mode in onViewCreated, so in group mode it stays null.
     */
    private var chatDataSource: SingleChatDataSource? = null
    /**
     * When set, replaces the built-in send path; the Boolean is false for a friend target and true
     * for a group target.
     */
    private var sendCallback: ((SendInfo, Boolean) -> Unit)? = null
    /**
     * Read only inside loadGroups, which runs from onViewCreated, so it must be set before the
     * view is created to take effect.
     */
    private var groupInfoLoader: ((DataCallback<ProtoGroup.SyncGroupBaseInfoRsp>) -> Unit)? = null

    private var shareMode:Int = 0

    /**
     * Holds friend uids or group ids already sent to during this fragment's lifetime; being a
     * list, sharing to the same target twice appends the id twice.
     */
    private val sentIds = mutableListOf<Long>()  //已分享的好友/群id

    /**
     * Full unfiltered result of the last successful load; searches filter this list, and an empty
     * keyword shows it again.
     */
    private val shareItems = mutableListOf<ShareItemData>()  //数据源
    /**
     * While this or its roomInfo is null, taps on rows do nothing, because the adapter callback
     * only acts on a non-null roomInfo.
     */
    private var shareData:CommonShareData? = null   //分享数据

    /**
     * With no arguments shareData stays null, so friends load but a tap sends nothing.
     */
    constructor() : super() {
        shareMode = FRIEND_MODE
    }

    constructor(shareMode:Int,shareData:CommonShareData):super(){
        this.shareMode = shareMode
        this.shareData = shareData
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ShareFragmentLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before loading because the load callbacks call showItems, which writes
        // to the adapter created there.
        initView()
        if (shareMode == GROUP_MODE) {
            loadGroups()
        } else {
            chatDataSource = SingleChatDataSource()
            loadFriends()
        }
    }

    private fun initView(){
        //空状态提示
        if (shareMode == GROUP_MODE) {
            binding.ivEmptyIcon.setImageResource(R.mipmap.wk_icon_empty_group)
            binding.tvEmptyTips.setText(R.string.share_empty_group_tips)
        } else {
            binding.ivEmptyIcon.setImageResource(R.mipmap.wk_share_friend_empty)
            binding.tvEmptyTips.setText(R.string.share_empty_friend_tips)
        }
        //搜索框输入监听
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty or cleared box restores the full list and any other text filters it; for
            // example, typing "a" and then deleting it shows shareItems again.
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()
                if (!keyword.isNullOrEmpty()) {
                    filterItems(keyword)
                } else {
                    showItems(shareItems, false, "")
                }
            }
        })

        //初始化适配器
        adapter = ShareListAdapter(shareMode) { data ->
            shareData?.roomInfo?.let { roomInfo ->
                if (shareMode == FRIEND_MODE) {
                    sendRoomToFriend(roomInfo, data)
                } else if (shareMode == GROUP_MODE) {
                    sendRoomToGroup(roomInfo, data)
                }
            }
        }
        binding.shareItemRv.layoutManager = LinearLayoutManager(context)
        binding.shareItemRv.adapter = adapter
    }

    /**
     * A null or empty friends list and a failed request both show the default empty tips and leave
     * shareItems as it was.
     */
    private fun loadFriends() {
        //好友列表请求
        ApiHelper.request(
            WKNetWorkApi.getSocialService().getFriends(true),
            object : BaseAutoObserver<BaseResponse<FriendListBean>>(disposables) {
                override fun onSuccess(response: BaseResponse<FriendListBean>) {
                    val friends = response.data.friends ?: mutableListOf()
                    if (friends.isEmpty()) {
                        showEmpty(false, "")
                    } else {
                        shareItems.clear()
                        shareItems.addAll(friends.map { friend ->
                            ShareItemData(
                                uid = friend.uid,
                                charm = friend.charm,
                                avatar = friend.avatar,
                                nickname = friend.nickname,
                                remark = friend.remark,
                                signature = friend.signature,
                                gender = friend.gender,
                                currentAvatar = friend.current_avatar,
                                nobleLevel = friend.noble_level
                            )
                        })
                        showItems(shareItems, false, "")
                    }

                }

                override fun onFailure(throwable: NetworkThrowable?) {
                    showEmpty(false, "")
                }

            })
    }

    private fun loadGroups() {
        //如果外部通过groupInfoLoader已注入群信息获取逻辑
        groupInfoLoader?.let { loader ->
            loader.invoke(object : DataCallback<ProtoGroup.SyncGroupBaseInfoRsp> {
                override fun onSuccess(rsp: ProtoGroup.SyncGroupBaseInfoRsp?) {
                    applyGroupInfo(rsp)
                }

                override fun onError(e: Throwable?, code: Int, responseBody: String?) {
                    showEmpty(false, "")
                }
            })
            return
        }

        //如果直接走的TCP协议
        ChatSender.syncGroupBaseInfo(ArrayList(), true, object : RspCallback<ProtoGroup.SyncGroupBaseInfoRsp?>() {
            override fun onFailure(rsp: TcpResponse<ProtoGroup.SyncGroupBaseInfoRsp?>) {
                showEmpty(false, "")
            }

            override fun onSuccess(rsp: TcpResponse<ProtoGroup.SyncGroupBaseInfoRsp?>) {
                applyGroupInfo(rsp.data)
            }
        })
    }

    private fun applyGroupInfo(rsp: ProtoGroup.SyncGroupBaseInfoRsp?) {
        // A null response or one with no entries shows the empty view and leaves the previous
        // shareItems untouched.
        if (rsp == null || rsp.infoListCount <= 0) {
            showEmpty(false, "")
            return
        }

        shareItems.clear()
        shareItems.addAll(rsp.infoListList.map { info ->
            ShareItemData(
                nickname = info.name,
                groupId = info.gid,
                groupType = info.type,
                groupMemberNum = info.memberNum,
                cover = info.avatar
            )
        })
        showItems(shareItems, false, "")
    }

    /**
     * Matching is a case-sensitive substring search on the remark when it is non-empty, otherwise
     * on the nickname; a friend with remark "Tom" and nickname "Jerry" matches "To" but not "Jer".
     */
    private fun filterItems(keyword: String) {
        val filtered = shareItems.filter { data ->
            if (data.remark.isNotEmpty()) {
                data.remark.contains(keyword)
            } else {
                data.nickname.contains(keyword)
            }
        }
        showItems(filtered, true, keyword)
    }

    /**
     * An empty list switches to the empty view, with search-specific tips when isSearch is true.
     * Otherwise the list replaces the adapter items, and sentIds is passed again after the items
     * change.
     */
    private fun showItems(list: List<ShareItemData>, isSearch: Boolean, keyword: String) {
        if (list.isEmpty()) {
            showEmpty(isSearch, keyword)
            return
        }
        adapter.items = list
        adapter.updateSharedIds(sentIds)
        binding.shareItemRv.visibility = View.VISIBLE
        binding.layoutEmpty.visibility = View.GONE
    }

    private fun showEmpty(isSearch: Boolean, keyword: String) {
        binding.shareItemRv.visibility = View.GONE
        binding.layoutEmpty.visibility = View.VISIBLE
        // For a search the tip is a format string filled with the keyword; otherwise it resets to
        // the default tip initView sets, clearing any earlier search text.
        if (isSearch) {
            val formatterId =
                if (shareMode == GROUP_MODE) R.string.share_search_group_empty else R.string.share_search_friend_empty
            binding.tvEmptyTips.text = ResUtil.getFormattedString(formatterId, keyword)
        } else {
            binding.tvEmptyTips.setText(if (shareMode == GROUP_MODE) R.string.share_empty_group_tips else R.string.share_empty_friend_tips)
        }
    }

    fun setGroupInfoLoader(loader: ((DataCallback<ProtoGroup.SyncGroupBaseInfoRsp>) -> Unit)?) {
        groupInfoLoader = loader
    }

    fun setSendCallback(callback: ((SendInfo, Boolean) -> Unit)?) {
        sendCallback = callback
    }

    private fun sendRoomToFriend(roomInfo: RoomInfo, data: ShareItemData) {
        val sendInfo = SendInfo(IChatMsg.TYPE_ROOM)
        val extRoom = ExtRoom()
        sendInfo.room = extRoom
        extRoom.rid = roomInfo.rid
        extRoom.name = roomInfo.name
        extRoom.image = roomInfo.cover
        extRoom.type = roomInfo.room_type
        // Any non-zero owner_type is sent as chartered.
        extRoom.isChartered = roomInfo.owner_type != 0
        extRoom.roomMode = roomInfo.roomMode
        extRoom.extra = roomInfo.extra
        // The target uid is carried in sendTime, and this value is what gets added to sentIds.
        sendInfo.sendTime = data.uid

        // With an injected callback the row is marked as shared at once, without waiting for a
        // result and without a toast; the return inside let exits sendRoomToFriend.
        sendCallback?.let {
            it.invoke(sendInfo,false)
            sentIds.add(sendInfo.sendTime)
            adapter.updateSharedIds(sentIds)
            return
        }
        // In group mode chatDataSource is null, so this call does nothing.
        chatDataSource?.sendMsg(sendInfo,object : DataCallback<SingleMsg> {
            override fun onSuccess(data: SingleMsg?) {
                ToastUtil.showById(R.string.share_success)
                sentIds.add(sendInfo.sendTime)
                adapter.updateSharedIds(sentIds)
            }

            override fun onError(e: Throwable?, errorNo: Int, errorMsg: String?) {
                super.onError(e, errorNo, errorMsg)
                // The server's message is shown when it is non-empty; null or "" falls back to the
                // generic failure string.
                val message= errorMsg?.takeIf { it.isNotEmpty() }
                    ?: ResUtil.getString(R.string.share_fail)

                ToastUtil.show2(message)
            }
        })
    }

    /**
     * Builds the same room payload as sendRoomToFriend, but stores the groupId as the target and
     * sends through GroupChatManager.
     */
    private fun sendRoomToGroup(roomInfo: RoomInfo, data: ShareItemData) {
        val sendInfo = SendInfo(IChatMsg.TYPE_ROOM)
        val extRoom = ExtRoom()
        sendInfo.room = extRoom
        extRoom.rid = roomInfo.rid
        extRoom.name = roomInfo.name
        extRoom.image = roomInfo.cover
        extRoom.type = roomInfo.room_type
        extRoom.isChartered = roomInfo.owner_type != 0
        extRoom.roomMode = roomInfo.roomMode
        extRoom.extra = roomInfo.extra
        sendInfo.sendTime = data.groupId

        sendCallback?.let {
            it.invoke(sendInfo,true)
            sentIds.add(sendInfo.sendTime)
            adapter.updateSharedIds(sentIds)
            return
        }
        // The send extension is built first because both buildGroupMsg and
        // GroupChatManager.sendMsg take it.
        val sendExt = GroupMsgEntityUtil.buildSendExt(sendInfo)
        val msg = GroupMsgEntityUtil.buildGroupMsg(sendInfo, sendExt)
        msg.subType = IChatMsg.STATUS_SUCCESS
        GroupChatManager.sendMsg(msg,sendExt,object : DataCallback<GroupMsg> {
            override fun onSuccess(data: GroupMsg?) {
                ToastUtil.showById(R.string.share_success)
                sentIds.add(sendInfo.sendTime)
                adapter.updateSharedIds(sentIds)
            }

            override fun onError(e: Throwable?, errorNo: Int, errorMsg: String?) {
                super.onError(e, errorNo, errorMsg)
                // Unlike the friend path, any server error text is ignored and the generic failure
                // string is shown.
                ToastUtil.showById(R.string.share_fail)
            }
        })
    }

    /**
     * Mode values are 1 for friends and 2 for groups; the TYPE_ names are aliases holding the same
     * values, so either name can be passed as shareMode.
     */
    companion object {
        val FRIEND_MODE = 1
        val GROUP_MODE = 2
        val TYPE_USER = FRIEND_MODE
        val TYPE_GROUP = GROUP_MODE
        val TYPE_SHARE_FRIENDS = FRIEND_MODE
        val TYPE_SHARE_FAMILY = GROUP_MODE
    }
}
