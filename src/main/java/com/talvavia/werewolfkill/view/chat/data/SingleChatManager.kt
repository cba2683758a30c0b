/*
 * Routes one-to-one chat messages between the socket layer, the HTTP history API, the Room
 * database and the chat screen that is currently open. Incoming pushes are converted and sent to
 * the conversation list. They are marked read when they belong to the registered data source's
 * chat, acknowledged to the server, and handed to notifications. Outgoing messages move from
 * sending to success or failed, and each change notifies listeners and the conversation list.
 * Server history is converted and stored on an IO thread, and its callback then runs on the main
 * thread.
 */
package com.talvavia.werewolfkill.view.chat.data

import com.google.protobuf.GeneratedMessageV3
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.Conversation
import com.talvavia.lib.libchat.ConversationCid
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.lib.libchat.SingleMsg
import com.talvavia.libsocket.model.TcpResponse
import com.talvavia.libsocket.packet.RspCallback
import com.talvavia.libsocket.proto.ProtoChat
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.utils.LogUtil
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.bean.db.RoomDb
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.tcp.sender.ChatSender
import com.talvavia.werewolfkill.view.chat.bean.ChatHttpMsg
import com.talvavia.werewolfkill.view.chat.bean.ChatRecentMsg
import com.talvavia.werewolfkill.view.chat.entity.SendInfo
import com.talvavia.werewolfkill.view.chat.notify.ChatNotifyUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

object SingleChatManager {
    @JvmField
    val instance = this

    /**
     * Set by setDataSource and held weakly. When it is null or its referent has been collected, no
     * chat counts as open, so every push is treated as unread.
     */
    private var dataSourceRef: WeakReference<SingleChatDataSource>? = null

    @JvmStatic
    fun clearDataSource() {
        dataSourceRef = null
    }

    // Deletes the stored messages and the conversation with the given user off the main thread.
    @JvmStatic
    fun clearLocalMsg(userId: Long): Observable<Long> {
        return Observable.just(userId)
            .doOnNext {
                RoomDb.getInstance().singleChatDao.deleteMessages(userId)
                RoomDb.getInstance().conversationDao.deleteConversation(ConversationCid(Conversation.buildUserKey(userId)))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only logs the outcome and does not retry. The argument is the push sequence number from
     * receiveChatPush, or the conversation uid from syncOfflineMsgs.
     */
    private fun confirmMsg(uid: Int) {
        ChatSender.confirmMsg(uid, object : RspCallback<com.google.protobuf.Any>() {
            override fun onFailure(response: TcpResponse<com.google.protobuf.Any>) {
                LogUtil.d("confirm uid failed: {}", uid)
            }

            override fun onSuccess(response: TcpResponse<com.google.protobuf.Any>) {
                LogUtil.d("confirm uid success: {}", uid)
            }
        })
    }

    /**
     * Runs the insert on the calling thread; saveMsgAsync is the entry point that moves it to an
     * IO thread.
     */
    private fun saveSingleMsg(singleMsg: SingleMsg) {
        RoomDb.getInstance().singleChatDao.insert(singleMsg)
    }

    @JvmStatic
    fun loadFromServer(activity: BaseActivity?, lastMsg: SingleMsg?, uid: Long, callback: DataCallback<List<SingleMsg>>) {
        val extra = lastMsg?.getExtra() ?: ""
        val target = uid.toString()
        ApiHelper.request(
            WKNetWorkApi.getChatService().getPersistMsg(extra, target),
            object : BaseActivityObserver<BaseResponse<ChatRecentMsg?>?>(activity) {
                override fun onSuccess(recentMsgBaseResponse: BaseResponse<ChatRecentMsg?>?) {
                    val msg = recentMsgBaseResponse?.data?.msg
                    // A missing or empty page still reports success with an empty list, so callers
                    // can stop paging without handling an error.
                    if (msg == null || msg.isEmpty()) {
                        callback.onSuccess(ArrayList<SingleMsg>())
                        return
                    }

                    convertAsync(msg, object : DataCallback<List<SingleMsg>> {
                        override fun onError(throwable: Throwable, errCode: Int, msg: String) {
                            callback.onError(throwable, errCode, msg)
                        }

                        override fun onSuccess(singleMsgList: List<SingleMsg>) {
                            // On a first load, the conversation list takes the latest message in sorted order.
                            if (!singleMsgList.isEmpty() && lastMsg == null) {
                                // Sorts ascending by uid so last() is the highest uid. For
                                // example, uids 7, 3, 9 send 9 to the conversation list, and false
                                // keeps it from counting as unread.
                                val list = singleMsgList.sortedBy { it.getUid() }
                                ConversationManager.getInstance().onNewMessage(list.last(), false)
                            }
                            callback.onSuccess(singleMsgList)
                        }
                    })
                }

                override fun onFailure(e: NetworkThrowable) {
                    // Lets the base observer run its own failure handling before the caller is
                    // told.
                    super.onFailure(e)
                    callback.onError(e, e.errorCode, e.message)
                }
            })
    }

    private fun convertAsync(list: List<ChatHttpMsg>, callback: DataCallback<List<SingleMsg>>) {
        ThreadUtil.runOnIoThread(Runnable { convertAndStore(list, callback) })
    }

    /**
     * Conversion and the batch insert both run on the IO thread, and only then does the callback
     * hop to the main thread. Callers therefore see messages that are already stored.
     */
    private fun convertAndStore(msgList: List<ChatHttpMsg>, callback: DataCallback<List<SingleMsg>>) {
        val singleMsgList = ArrayList<SingleMsg>(msgList.size)
        for (httpMsg in msgList) {
            singleMsgList.add(SingleMsgEntityUtil.fromChatHttpMsg(httpMsg))
        }
        RoomDb.getInstance().singleChatDao.insertMessages(singleMsgList)
        ThreadUtil.runOnMainThread(Runnable { notifySuccess(callback, singleMsgList) })
    }

    private fun notifySuccess(callback: DataCallback<List<SingleMsg>>, singleMsgList: List<SingleMsg>) {
        callback.onSuccess(singleMsgList)
    }

    @JvmStatic
    fun receiveChatPush(chatPuMsg: ProtoChat.ChatPuMsg) {
        // Becomes true only when the registered screen reports that this message belongs to its
        // chat.
        var isRead = false
        val singleMsg = toSingleMsg(chatPuMsg)

        val dataSource = dataSourceRef?.get()
        if (dataSource != null && dataSource.isCurrentChat(singleMsg)) {
            isRead = true
            // Only the screen update is moved to the main thread. The conversation update,
            // acknowledgement and notification below still run on the calling thread.
            ThreadUtil.runOnMainThread(Runnable {
                pushToDataSource(dataSource, singleMsg)
            })
        }
        ConversationManager.getInstance().onNewMessage(singleMsg, !isRead)
        // The sequence number is narrowed to Int to match confirmMsg.
        confirmMsg(singleMsg.getSeq().toInt())
        ChatNotifyUtil.loadSenderThenNotify(singleMsg)
    }

    private fun pushToDataSource(dataSource: SingleChatDataSource, singleMsg: SingleMsg) {
        dataSource.postLatestMsg(singleMsg)
    }

    @JvmStatic
    fun syncOfflineMsgs(offlineMsg: ProtoChat.ChatPuLastMsg) {
        val msgList = offlineMsg.getMsgList()
        ConversationManager.getInstance().updateLastMsgs(msgList)
        for (uidMsg in msgList) {
            ChatSender.syncRecentMsg(uidMsg.getUid(), object : RspCallback<ProtoChat.MultiSendMsg>() {
                override fun onFailure(response: TcpResponse<ProtoChat.MultiSendMsg>) {
                    LogUtil.d("failed to sync recent msg: {}, {}", response.errCode, response.errMsg)
                }

                override fun onSuccess(response: TcpResponse<ProtoChat.MultiSendMsg>) {
                    // A success without a payload is ignored and skips the acknowledgement as
                    // well.
                    val data = response.getData() ?: return
                    ThreadUtil.runOnIoThread(Runnable { handleMultiSend(data, uidMsg) })
                }

                private fun handleMultiSend(multiSendMsg: ProtoChat.MultiSendMsg, msg: ProtoChat.UidLastMsg) {
                    val listCount = multiSendMsg.getListCount()
                    // With a list count of zero the range is empty, and only the acknowledgement
                    // runs.
                    for (i in 0..<listCount) {
                        // Conversion notifies each message's listeners; the returned objects are
                        // not kept.
                        toSingleMsg(multiSendMsg.getList(i))
                    }
                    confirmMsg(msg.getUid())
                }
            })
        }
    }

    /**
     * Listeners are notified at conversion time, so anything observing the message sees it before
     * the caller continues.
     */
    private fun toSingleMsg(msg: ProtoChat.ChatPuMsg): SingleMsg {
        val res = SingleMsgEntityUtil.fromChatPuMsg(msg)
        res.notifyListeners()
        return res
    }

    @JvmStatic
    fun sendMsg(msg: SingleMsg, protoMsg: GeneratedMessageV3?, callback: DataCallback<SingleMsg>) {
        // Status goes SENDING first, then SUCCESS or FAILED in the callback. Each step notifies
        // listeners before updating the conversation list so the UI tracks it.
        msg.setStatus(IChatMsg.STATUS_SENDING)
        msg.notifyListeners()
        ConversationManager.getInstance().onNewMessage(msg, false)
        ChatSender.sendMsg(
            msg.getToUid(),
            msg.getMsgId(), msg.getText(), msg.getType(), protoMsg,
            object : RspCallback<ProtoChat.SendReturnMsg>() {
                override fun onFailure(response: TcpResponse<ProtoChat.SendReturnMsg>) {
                    LogUtil.e("response failed: " + response)
                    msg.setStatus(IChatMsg.STATUS_FAILED)
                    msg.notifyListeners()
                    ConversationManager.getInstance().onNewMessage(msg, false)
                    callback.onError(RuntimeException("error send msg"), response.errCode, response.errMsg)
                }

                override fun onSuccess(response: TcpResponse<ProtoChat.SendReturnMsg>) {
                    LogUtil.e("response success: " + response)

                    val sendReturn = response.getData()
                    // Without return data the local extra and time stay unchanged, yet the message
                    // is still marked successful.
                    if (sendReturn != null) {
                        // Storing the server mid here is what later lets loadFromServer use this
                        // message as its paging cursor.
                        msg.setExtra(sendReturn.getMid().toString())
                        msg.setTime(sendReturn.getTime())
                    }
                    msg.setStatus(IChatMsg.STATUS_SUCCESS)
                    msg.notifyListeners()
                    ConversationManager.getInstance().onNewMessage(msg, false)
                    callback.onSuccess(msg)
                }
            })
    }

    @JvmStatic
    fun setDataSource(dataSource: SingleChatDataSource) {
        // Replaces any earlier source, so only the most recently registered screen receives
        // pushes.
        dataSourceRef = WeakReference(dataSource)
    }

    /**
     * The write goes to an IO thread and the method returns at once; nothing reports when it
     * finishes.
     */
    fun saveMsgAsync(singleMsg: SingleMsg) {
        ThreadUtil.runOnIoThread(Runnable { saveSingleMsg(singleMsg) })
    }

    /**
     * Both objects are built from the same sendInfo. The message is returned right away in SENDING
     * state, so the caller can show it before the server answers.
     */
    fun createAndSend(sendInfo: SendInfo, callback: DataCallback<SingleMsg>): SingleMsg {
        val protoMsg = SingleMsgEntityUtil.createProtoMsg(sendInfo)
        val singleMsg = SingleMsgEntityUtil.createSingleMsg(sendInfo, protoMsg)
        sendMsg(singleMsg, protoMsg, callback)
        return singleMsg
    }
}
