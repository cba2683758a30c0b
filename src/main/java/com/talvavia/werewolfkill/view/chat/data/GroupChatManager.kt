/*
 * Runs group chat work between the socket sender, the local Room database, ConversationManager and
 * the group screen that is currently open. Each request goes out through ChatSender with an
 * RspCallback. On success the callback writes to the database, updates conversations and posts
 * EventBus events; on failure it shows a toast or calls the caller's DataCallback. The open screen
 * registers itself through setDataSourceRef, so a pushed alert for that group is fetched and
 * handed straight to it, while other groups are refreshed as contacts. A sent message is saved and
 * dispatched as sending, then saved and dispatched again as failed or done.
 */
package com.talvavia.werewolfkill.view.chat.data

import com.google.protobuf.GeneratedMessageV3
import com.talvavia.lib.baseutil.GsonUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.Conversation
import com.talvavia.lib.libchat.GroupMsg
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.libsocket.model.TcpResponse
import com.talvavia.libsocket.packet.RspCallback
import com.talvavia.libsocket.proto.ProtoGroup
import com.talvavia.libsocket.proto.ProtoGroup.ClearGroupChatRecordRsp
import com.talvavia.libsocket.proto.ProtoGroup.GetGroupInfoRsp
import com.talvavia.libsocket.proto.ProtoGroup.GroupOnlineInfo
import com.talvavia.libsocket.proto.ProtoGroup.MsgAlertPush
import com.talvavia.libsocket.proto.ProtoGroup.OnLineStateChangePush
import com.talvavia.libsocket.proto.ProtoGroup.SyncGroupMsgRsp
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.db.RoomDb
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini
import com.talvavia.werewolfkill.event.ClearGroupChatHistoryEvent
import com.talvavia.werewolfkill.event.GroupOnLineUserChangeEvent
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.tcp.sender.ChatSender
import com.talvavia.werewolfkill.util.NumberUtil
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfo
import com.talvavia.werewolfkill.view.chat.bean.GroupChatOnlineItemBean
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

object GroupChatManager {
    /**
     * Held weakly. A null field and a collected referent both read as no group being open, and
     * every lookup here treats them the same way.
     */
    private var dataSourceRef: WeakReference<GroupChatDataSource>? = null

    val userInfoCache = mutableMapOf<Long, UserInfoMini>()

    @JvmStatic
    fun setDataSourceRef(dataSource: GroupChatDataSource) {
        // Replaces any earlier source, so only the last registered group counts as open.
        dataSourceRef = WeakReference(dataSource)
    }

    @JvmStatic
    fun clearDataSource() {
        // After this call, sync updates for any group count as not current, and alerts for every
        // group go to fetchGroupContacts.
        dataSourceRef = null
    }

    fun deleteGroupChatHistory(groupId: Long) {
        // Local data is cleared only after the server confirms. On failure only the server's error
        // text is toasted and nothing local changes.
        ChatSender.clearGroupChatRecord(groupId, object : RspCallback<ClearGroupChatRecordRsp>() {
            override fun onFailure(response: TcpResponse<ClearGroupChatRecordRsp>) {
                ToastUtil.show2(response.errMsg)
            }

            override fun onSuccess(response: TcpResponse<ClearGroupChatRecordRsp>) {
                // Room rejects queries on the main thread by default, so the deletion runs on an
                // IO thread.
                ThreadUtil.runOnIoThread {
                    clearLocalHistory(groupId)
                }
            }

            // Stored messages and the conversation summary are cleared before the event is posted,
            // so listeners that reload on the event find the data already empty.
            private fun clearLocalHistory(gid: Long) {
                RoomDb
                    .getInstance()
                    .groupChatDao
                    .deleteMessages(gid)

                val key = Conversation.buildGroupKey(gid)
                ConversationManager.getInstance().clearConversationAsync(key)

                val event = ClearGroupChatHistoryEvent()
                event.groupId = gid
                EventBus.getDefault().post(event)
                ToastUtil.showById(R.string.s296)
            }
        })
    }

    fun getGroupInfoFromServer(groupId: Long, callback: DataCallback<ChatGroupInfo>) {
        ChatSender.getGroupInfo(groupId, object : RspCallback<GetGroupInfoRsp>() {
            override fun onFailure(response: TcpResponse<GetGroupInfoRsp>) {
                callback.onError(
                    NetworkThrowable(null, response.errCode, response.errMsg),
                    response.errCode,
                    response.errMsg
                )
            }

            override fun onSuccess(response: TcpResponse<GetGroupInfoRsp>) {
                // A response with no data is reported as a DataNoMoreException error, not as a
                // success with an empty group.
                val rsp = response.data
                if (rsp != null) {
                    callback.onSuccess(convertGroupInfo(rsp))
                } else {
                    val ex = DataNoMoreException()
                    callback.onError(ex, ex.errorCode, ex.message)
                }
            }
        })
    }

    private fun convertGroupInfo(serverGroupInfo: GetGroupInfoRsp): ChatGroupInfo {
        return ChatGroupInfo().apply {
            groupId = serverGroupInfo.info.gid
            groupName = serverGroupInfo.info.name
            avatar = serverGroupInfo.info.avatar
            owner = serverGroupInfo.info.owner
            groupType = serverGroupInfo.info.type
            createTime = serverGroupInfo.info.createTime
            notice = serverGroupInfo.info.notice
            switches = serverGroupInfo.info.switches
            // Only member uids are kept, in the order the server lists them.
            memberUidList = serverGroupInfo.info.membersList.map { it.uid }
            userInfo = ChatGroupInfo.GroupUserInfo().apply {
                userSwitches = serverGroupInfo.userInfo.userSwitches
            }
        }
    }

    /**
     * Fetches messages after lastMid. When isSayHello is set, own non-gift messages are filtered
     * out and gifts stay unmarked. When silent is set, the conversation is not updated. The
     * callback may be null.
     */
    fun loadMsgFromServer(
        lastMid: String,
        groupId: Long,
        isSayHello: Boolean,
        callback: DataCallback<List<GroupMsg>>? = null,
        silent: Boolean = false
    ) {
        // Any lastMid that is not a number starts from 0, so "" gives 0 and "12345" gives 12345.
        val mid = if (NumberUtil.isNumber(lastMid)) {
            NumberUtil.parseLong(lastMid)
        } else {
            0L
        }
        ChatSender.syncGroupMsg(groupId.toInt(), mid, isSayHello,
            object : RspCallback<SyncGroupMsgRsp>() {
                override fun onFailure(response: TcpResponse<SyncGroupMsgRsp>) {
                    callback?.onError(
                        NetworkThrowable(null, response.errCode, response.errMsg),
                        response.errCode,
                        response.errMsg
                    )
                }

                override fun onSuccess(response: TcpResponse<SyncGroupMsgRsp>) {
                    val rsp = response.data
                    // An empty batch goes to onError with DataNoMoreException, so callers see
                    // "nothing new" as an error rather than as an empty success.
                    if (rsp != null && rsp.msgListCount > 0) {
                        // Parsing and the insert run on an IO thread; the callback is later moved
                        // back to the main thread.
                        ThreadUtil.runOnIoThread {
                            processSyncResponse(rsp, isSayHello, silent, groupId, callback)
                        }
                    } else {
                        val ex = DataNoMoreException()
                        callback?.onError(ex, ex.errorCode, ex.message)
                    }
                }

                private fun processSyncResponse(
                    rsp: SyncGroupMsgRsp,
                    isSayHello: Boolean,
                    silent: Boolean,
                    groupId: Long,
                    callback: DataCallback<List<GroupMsg>>?
                ) {
                    val parsedList = ArrayList<GroupMsg>()

                    for (msg in rsp.msgListList) {
                        val chatMsg = GroupMsgEntityUtil.fromServerMsg(msg)
                        val giftExt = chatMsg.giftExt
                        // An unhandled gift is marked handled and its extJson is rewritten before
                        // it is stored, so the stored copy reads as handled. In say-hello mode
                        // gifts are left as they are.
                        if (chatMsg.type == IChatMsg.TYPE_GIFT && giftExt != null && !giftExt.isHandled() && !isSayHello) {
                            giftExt.setHandled(true)
                            chatMsg.extJson = GsonUtil.toJson(giftExt)
                        }
                        parsedList.add(chatMsg)
                    }
                    var msgList: List<GroupMsg> = parsedList
                    if (isSayHello) {
                        // Keep gift messages and messages not sent by the current user
                        msgList = parsedList.filter { !(it.type != IChatMsg.TYPE_GIFT && UserInfoProvider.getInstance().isCurrentUser(it.seq)) }
                    }

                    // If the filter removes every message, nothing is stored or dispatched, but
                    // onSuccess still gets the empty list.
                    if (msgList.isNotEmpty()) {
                        RoomDb.getInstance().groupChatDao.insertMessages(msgList)
                        if (!silent) {
                            val lastMsg = msgList.last()
                            val currentSource = dataSourceRef?.get()
                            // The second dispatch argument is true unless the registered source
                            // shows this same group. The count is the number of kept messages, for
                            // example 3 for a batch of three.
                            val isCurrentGroup = currentSource != null &&
                                                   currentSource.groupId == groupId
                            ConversationManager.getInstance().dispatchConversationUpdate(
                                lastMsg,
                                !isCurrentGroup,
                                msgList.size
                            )
                        }
                    }

                    // Posted to the main thread in every case, including an empty list after
                    // filtering.
                    ThreadUtil.runOnMainThread {
                        callback?.onSuccess(msgList)
                    }
                }
            })
    }

    fun muteGroupChat(groupId: Long, isNotice: Boolean, callback: DataCallback<String>?) {
        val switchValue = if (isNotice) 1 else 0
        // Uses switch id 1, with value 1 when isNotice is true and 0 otherwise. On failure only a
        // toast is shown and the callback is not told.
        ChatSender.setUserGroup(groupId, 1, switchValue,
            object : RspCallback<ProtoGroup.UserGroupSetRsp>() {
                override fun onFailure(response: TcpResponse<ProtoGroup.UserGroupSetRsp>) {
                    ToastUtil.show2(response.errMsg)
                }

                override fun onSuccess(response: TcpResponse<ProtoGroup.UserGroupSetRsp>) {
                    callback?.onSuccess("success")
                }
            })
    }

    @JvmStatic
    fun dispatchOnLineStateChange(stateChangePush: OnLineStateChangePush) {
        val alertList = stateChangePush.alertListList
        // Every alert's gid is kept, duplicates included. An empty alert list still posts an event
        // with an empty list.
        val groupIds = alertList.map { it.gid }
        val event = GroupOnLineUserChangeEvent(groupIds)
        EventBus.getDefault().post(event)
    }

    fun toOnlineItem(data: GroupOnlineInfo): GroupChatOnlineItemBean {
        return GroupChatOnlineItemBean(data.uid, data.rid, data.gameType)
    }

    @JvmStatic
    fun handleMsgAlert(msgAlertPush: MsgAlertPush) {
        val alertList = msgAlertPush.alertListList
        for (alertItem in alertList) {
            val gid = alertItem.gid
            // Only alerts for the open group with a positive gid trigger a sync. A null last mid
            // becomes "", which syncs from mid 0.
            if (gid > 0) {
                val currentSource = dataSourceRef?.get()
                if (currentSource != null && currentSource.groupId == gid) {
                    val msgId = currentSource.getLastMid()
                    // Silent, because the messages go straight into the open source through
                    // postMsgList instead of through a conversation update.
                    loadMsgFromServer(msgId ?: "", gid, false, object : DataCallback<List<GroupMsg>> {
                        override fun onSuccess(data: List<GroupMsg>) {
                            // The reference is read again because the open screen may have changed
                            // or been collected while the request was pending.
                            dataSourceRef?.get()?.postMsgList(data, true)

                            // Notify with the conversation of the currently open group
                            val groupId = dataSourceRef?.get()?.groupId ?: 0L
                            if (groupId > 0) {
                                val key = Conversation.buildGroupKey(groupId)
                                ConversationManager.getInstance().loadConversation(key) { conversation ->
                                    ChatNotifyUtil.loadGroupThenNotify(conversation)
                                }
                            }
                        }
                    }, silent = true)
                }
            }
        }

        if (msgAlertPush.alertListList.isNotEmpty()) {
            val groupIds = msgAlertPush.alertListList.map { it.gid }
            val contactGroupList = groupIds.filter {
                // Each gid is narrowed to Int before the comparison. For alerts [5, 7] with group
                // 7 open, only [5] is fetched. Non-positive gids are not filtered out here.
                it.toInt().toLong() != (dataSourceRef?.get()?.groupId ?: 0L)
            }
            ConversationManager.getInstance().fetchGroupContacts(contactGroupList, true)
        }
    }

    fun sendMsg(sendMsg: GroupMsg, userInfo: GeneratedMessageV3?, callback: DataCallback<GroupMsg>?) {
        // sendTime is passed to sendGroupMsg as an Int. A non-positive value returns at once:
        // nothing is saved and the callback is never called.
        val cTime = sendMsg.sendTime
        if (cTime <= 0) return

        var atInfoList: List<ProtoGroup.MCAtInfo>? = null
        val mAtList = sendMsg.atList
        // The at-list is converted only when it is non-empty; otherwise null is sent.
        if (mAtList != null && mAtList.size > 0) {
            atInfoList = GroupMsgEntityUtil.toMCAtInfoList(mAtList)
        }

        // Saved and shown as sending until the response callback sets the result and saves again.
        sendMsg.subType = IChatMsg.STATUS_SENDING
        sendMsg.saveWithDb()
        ConversationManager.getInstance().onNewMessage(sendMsg, false)
        ChatSender.sendGroupMsg(cTime.toInt(), sendMsg.text, sendMsg.type, userInfo, atInfoList,
            object : RspCallback<ProtoGroup.SendGroupMsgRsp>() {
                override fun onFailure(response: TcpResponse<ProtoGroup.SendGroupMsgRsp>) {
                    sendMsg.subType = IChatMsg.STATUS_FAILED
                    sendMsg.saveWithDb()
                    ConversationManager.getInstance().onNewMessage(sendMsg, false)
                    // The caller gets a generic RuntimeException together with the server's error
                    // code and text.
                    callback?.onError(RuntimeException("error send msg"), response.errCode, response.errMsg)
                }

                override fun onSuccess(response: TcpResponse<ProtoGroup.SendGroupMsgRsp>) {
                    val rsp = response.data
                    // With data, content takes the server mid as text and setUid takes the send
                    // timestamp. Without data, the status is still set to the default and saved.
                    if (rsp != null) {
                        sendMsg.content = rsp.mid.toString()
                        sendMsg.setUid(rsp.sendTimestamp)
                    }
                    sendMsg.subType = IChatMsg.DEFAULT_SUBTYPE
                    sendMsg.saveWithDb()
                    ConversationManager.getInstance().onNewMessage(sendMsg, false)
                    callback?.onSuccess(sendMsg)
                }
            })
    }
}
