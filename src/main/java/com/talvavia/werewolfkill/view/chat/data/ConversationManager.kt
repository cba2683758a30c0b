package com.talvavia.werewolfkill.view.chat.data

import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.Conversation
import com.talvavia.lib.libchat.GroupMsg
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.lib.libchat.SingleMsg
import com.talvavia.libsocket.model.TcpResponse
import com.talvavia.libsocket.packet.RspCallback
import com.talvavia.libsocket.proto.ProtoChat
import com.talvavia.libsocket.proto.ProtoGroup
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.utils.LogUtil
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.bean.db.RoomDb
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.tcp.sender.ChatSender
import com.talvavia.werewolfkill.view.chat.bean.ChatRecentContact
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil

/**
 * Keeps the conversation list (one row per peer or group) in step with the messages. Conversation
 * fields as the list reads them: seq is the peer uid or group id, extra the preview of the last
 * message, name its msgId, time its time, unread its send status, lastTime the unread count,
 * topTime the time of the first unread message, marked the mute switch, flag bit 1 "mentioned".
 * Every database access runs on the IO thread; messages are applied one at a time, so messages that
 * arrive together each count.
 */
class ConversationManager private constructor() {

    companion object {
        private val instance = ConversationManager()

        @JvmStatic
        fun getInstance(): ConversationManager = instance

        /**
         * One line of text for the list and notifications; group messages are prefixed with the
         * sender's name.
         */
        @JvmStatic
        fun getMsgPreview(msg: IChatMsg, isGroup: Boolean): String {
            val preview = when (msg.type) {
                IChatMsg.TYPE_IMAGE, IChatMsg.TYPE_PHOTO -> "[图片]"
                IChatMsg.TYPE_AUDIO -> "[语音]"
                IChatMsg.TYPE_GIFT -> "[礼物]"
                IChatMsg.TYPE_ROOM -> "[房间]"
                IChatMsg.TYPE_EMOTICON, IChatMsg.TYPE_VIDEO -> "[表情]"
                else -> msg.text ?: ""
            }
            val nick = msg.nick
            return if (isGroup && !nick.isNullOrEmpty()) "$nick: $preview" else preview
        }
    }

    /**
     * A message sent or received: the conversation shows it last, and counts it as unread when
     * unread is true.
     */
    fun onNewMessage(msg: IChatMsg, unread: Boolean) {
        ThreadUtil.runOnIoThread { applyMessage(msg, if (unread) 1 else 0) }
    }

    /**
     * After a group sync: lastMsg becomes the group's last message; count messages are added to the
     * unread count when unread is true.
     */
    fun dispatchConversationUpdate(lastMsg: GroupMsg, unread: Boolean, count: Int) {
        ThreadUtil.runOnIoThread { applyMessage(lastMsg, if (unread) count else 0) }
    }

    /**
     * Offline summary pushed after login: each peer's last message and unread count.
     */
    fun updateLastMsgs(msgList: List<ProtoChat.UidLastMsg>) {
        ThreadUtil.runOnIoThread {
            for (lastMsg in msgList) {
                if (!lastMsg.hasLastMsg()) {
                    continue
                }
                val msg = SingleMsgEntityUtil.fromChatPuMsg(lastMsg.lastMsg)
                applyMessage(msg, lastMsg.unreadCount)
            }
        }
    }

    /**
     * Private chats from the server's recent contacts, for contacts not yet in the list or with a
     * newer last message.
     */
    fun syncContacts(activity: BaseActivity?) {
        ApiHelper.request(
            WKNetWorkApi.getChatService().getRecentContact(),
            object : BaseActivityObserver<BaseResponse<ChatRecentContact?>?>(activity) {
                override fun onSuccess(response: BaseResponse<ChatRecentContact?>?) {
                    val contacts = response?.data?.msg ?: return
                    ThreadUtil.runOnIoThread {
                        for (contact in contacts) {
                            val key = Conversation.buildUserKey(contact.toUid)
                            val conversation = findConversation(key)
                            if (conversation != null && conversation.time >= contact.time) {
                                continue
                            }
                            val msg = SingleMsg()
                            msg.msgId = contact.mid
                            msg.extra = contact.mid
                            msg.type = contact.type
                            msg.content = contact.content
                            msg.extJson = contact.extra
                            msg.fromUid = UserInfoProvider.getInstance().uid
                            msg.toUid = contact.toUid
                            msg.time = contact.time
                            applyMessage(msg, 0)
                        }
                    }
                }
            })
    }

    /**
     * Syncs the new messages of the given groups into their conversations; null means every group
     * of the user. notify posts a notification for each group that got messages.
     */
    fun fetchGroupContacts(groupIds: List<Long>?, notify: Boolean) {
        if (groupIds != null) {
            for (groupId in groupIds) {
                syncGroup(groupId, notify)
            }
            return
        }
        ChatSender.syncGroupBaseInfo(ArrayList<Int>(), true, object : RspCallback<ProtoGroup.SyncGroupBaseInfoRsp>() {
            override fun onSuccess(response: TcpResponse<ProtoGroup.SyncGroupBaseInfoRsp>) {
                val rsp = response.data ?: return
                for (info in rsp.infoListList) {
                    syncGroup(info.gid, notify)
                }
            }

            override fun onFailure(response: TcpResponse<ProtoGroup.SyncGroupBaseInfoRsp>) {
                LogUtil.d("fetch group contacts failed: {}, {}", response.errCode, response.errMsg)
            }
        })
    }

    private fun syncGroup(groupId: Long, notify: Boolean) {
        ThreadUtil.runOnIoThread {
            val lastMid = RoomDb.getInstance().groupChatDao.queryContent(groupId) ?: ""
            GroupChatManager.loadMsgFromServer(lastMid, groupId, false, object : DataCallback<List<GroupMsg>> {
                override fun onSuccess(data: List<GroupMsg>) {
                    if (notify && data.isNotEmpty()) {
                        loadConversation(Conversation.buildGroupKey(groupId)) { conversation ->
                            ChatNotifyUtil.loadGroupThenNotify(conversation)
                        }
                    }
                }

                override fun onError(e: Throwable, code: Int, responseBody: String) {
                    LogUtil.d("sync group {} failed: {}", groupId, code)
                }
            })
        }
    }

    /**
     * The callback runs on the main thread, with null when no conversation has that key.
     */
    fun loadConversation(key: String, callback: (Conversation?) -> Unit) {
        ThreadUtil.runOnIoThread {
            val conversation = findConversation(key)
            ThreadUtil.runOnMainThread { callback(conversation) }
        }
    }

    fun setConversationMute(key: String, targetId: Long, isMuted: Boolean) {
        ThreadUtil.runOnIoThread {
            val conversation = findConversation(key) ?: newConversation(key, targetId)
            conversation.setMarked(isMuted)
            save(conversation)
        }
    }

    fun markConversationRead(key: String) {
        ThreadUtil.runOnIoThread {
            val conversation = findConversation(key) ?: return@runOnIoThread
            clearUnread(conversation)
            save(conversation)
        }
    }

    fun resetUnread(conversation: Conversation) {
        clearUnread(conversation)
        ThreadUtil.runOnIoThread { save(conversation) }
    }

    /**
     * After the history is deleted the conversation stays in the list, with no last message.
     */
    fun clearConversationAsync(key: String) {
        ThreadUtil.runOnIoThread {
            val conversation = findConversation(key) ?: return@runOnIoThread
            conversation.extra = ""
            conversation.name = ""
            conversation.unread = IChatMsg.DEFAULT_SUBTYPE
            clearUnread(conversation)
            save(conversation)
        }
    }

    private fun clearUnread(conversation: Conversation) {
        conversation.lastTime = 0
        conversation.topTime = 0
        conversation.setFlagBit1(false)
        conversation.setFlagBit2(false)
    }

    @Synchronized
    private fun applyMessage(msg: IChatMsg, unreadCount: Int) {
        val isGroup = msg.chatType == 2
        val targetId = if (isGroup) {
            msg.timestamp
        } else {
            val single = msg as SingleMsg
            if (UserInfoProvider.getInstance().isCurrentUser(single.fromUid)) single.toUid else single.fromUid
        }
        val key = if (isGroup) Conversation.buildGroupKey(targetId) else Conversation.buildUserKey(targetId)
        val conversation = findConversation(key) ?: newConversation(key, targetId)
        // An older message (e.g. a late sync) only adds to the unread count.
        if (msg.uid >= conversation.time || conversation.name == msg.msgId) {
            conversation.name = msg.msgId
            conversation.extra = getMsgPreview(msg, isGroup)
            conversation.time = msg.uid
            conversation.unread = msg.subType
        }
        if (unreadCount > 0) {
            if (conversation.lastTime == 0L) {
                conversation.topTime = msg.uid
            }
            conversation.lastTime = conversation.lastTime + unreadCount
            if (isGroup && mentionsMe(msg as GroupMsg)) {
                conversation.setFlagBit1(true)
            }
        }
        save(conversation)
    }

    private fun mentionsMe(msg: GroupMsg): Boolean {
        val atList = msg.atList ?: return false
        return atList.any { UserInfoProvider.getInstance().isCurrentUser(it.uid) }
    }

    private fun newConversation(key: String, targetId: Long): Conversation {
        val conversation = Conversation()
        conversation.id = key
        conversation.type = if (key == Conversation.buildGroupKey(targetId)) 2 else 1
        conversation.seq = targetId
        return conversation
    }

    private fun findConversation(key: String): Conversation? {
        return RoomDb.getInstance().conversationDao.findConversation(key)
    }

    private fun save(conversation: Conversation) {
        RoomDb.getInstance().conversationDao.insertConversations(listOf(conversation))
    }
}
