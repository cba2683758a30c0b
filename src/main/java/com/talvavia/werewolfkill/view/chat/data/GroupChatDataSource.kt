/*
 * Keeps one group's chat messages: it sends new or resent messages through GroupChatManager and
 * publishes pages of history to the `result` LiveData. Audio and image messages are uploaded
 * first, and the uploaded path goes into `content` before sending. History comes from the local
 * Room DAO first and falls back to the server when the DB page is empty. `syncHistory` chains
 * server requests backwards until a known mid appears. Most loads finish on an IO thread, so
 * results go out through `postValue`, and `groupId` must be set before any load.
 */
package com.talvavia.werewolfkill.view.chat.data

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.GroupMsg
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.lib.libchat.db.IGroupChatDao
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.db.RoomDb
import com.talvavia.werewolfkill.bean.livedata.Result
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.util.TimeUtil
import com.talvavia.werewolfkill.view.chat.bean.MoreGroupMsgListInfo
import com.talvavia.werewolfkill.view.chat.entity.SendInfo
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class GroupChatDataSource {
    /**
     * Zero means no group. `syncHistory`, `loadPreviousMsgs` and `fetchRecentMsgsAsync` return
     * without doing anything while it is zero or negative; `getLastMid` and `loadMoreByMid` do not
     * check it.
     */
    var groupId: Long = 0

    private val groupChatDao: IGroupChatDao = RoomDb.getInstance().groupChatDao

    /**
     * Every path in this class posts `Result.Success` here, even after a server error (with an
     * empty list). The first `MoreGroupMsgListInfo` flag is true only for posts from
     * `loadMoreByMid`.
     */
    private val mutableResult = MutableLiveData<Result<MoreGroupMsgListInfo>>()
    private val mutableMsg = MutableLiveData<GroupMsg>()
    val result: LiveData<Result<MoreGroupMsgListInfo>> = mutableResult
    private var msg: LiveData<GroupMsg> = mutableMsg

    init {
        // Registers this instance with GroupChatManager as soon as it is built; `clear()` is the
        // matching call to `clearDataSource`.
        GroupChatManager.setDataSourceRef(this)
    }

    fun clear() {
        groupId = 0
        GroupChatManager.clearDataSource()
    }

    /**
     * Returns the same instance at once, and the send outcome arrives through `callback`. The
     * message is marked successful up front and its ext is rebuilt from the message itself, not
     * from a SendInfo.
     */
    fun resend(groupMsg: GroupMsg, callback: DataCallback<GroupMsg>): GroupMsg {
        // 先把 msg 设为 send_success
        groupMsg.setSubType(IChatMsg.STATUS_SUCCESS)
        val msgExt = GroupMsgEntityUtil.buildExtMessage(groupMsg)
        if (groupMsg.getType() == IChatMsg.TYPE_AUDIO || groupMsg.getType() == IChatMsg.TYPE_IMAGE) {
            // 如果消息已经是网络连接，说明已经上传过，直接发，不再上传
            if (!TextUtils.isEmpty(groupMsg.content) && groupMsg.content.startsWith("http")) {
                GroupChatManager.sendMsg(groupMsg, msgExt, callback)
                return groupMsg
            }
            // 先上传，后发送
            val sendCallback: DataCallback<GroupMsg> = object : DataCallback<GroupMsg> {
                override fun onSuccess(data: GroupMsg) {
                    GroupChatManager.sendMsg(data, msgExt, callback)
                }

                override fun onError(throwable: Throwable, code: Int, errorMsg: String) {
                    // 上传失败
                    // 修改消息状态
                    groupMsg.setSubType(IChatMsg.STATUS_FAILED)
                    groupMsg.saveWithDb() // 再更新 DB
                    callback.onError(throwable, code, errorMsg)
                }
            }

            // Saved with success status before the upload starts. If the upload fails, `onError`
            // flips it to failed and saves again.
            groupMsg.saveWithDb()
            if (groupMsg.getType() == IChatMsg.TYPE_AUDIO) {
                uploadAudio(groupMsg, sendCallback)
            } else {
                uploadImg(groupMsg, sendCallback)
            }
        } else {
            // 不需要上传，直接发送文字信息
            GroupChatManager.sendMsg(groupMsg, msgExt, callback)
        }
        return groupMsg
    }

    /**
     * Builds the protocol ext and the local DB message from `sendInfo`. Text and other non-media
     * types are handed to GroupChatManager directly, with no DB save in this class. Audio and
     * image messages are saved, uploaded and then sent.
     */
    fun sendMsg(sendInfo: SendInfo, callback: DataCallback<GroupMsg>): GroupMsg {
        // 构建协议消息
        val groupChatSend = GroupMsgEntityUtil.buildSendExt(sendInfo)
        // 构建本地DB消息
        val groupMsg = GroupMsgEntityUtil.buildGroupMsg(sendInfo, groupChatSend)
        // 默认状态为成功，如果上传失败，置为失败
        groupMsg.setSubType(IChatMsg.STATUS_SUCCESS)

        val msgType = sendInfo.msgType
        // 如果消息不需要上传
        if (msgType != IChatMsg.TYPE_AUDIO && msgType != IChatMsg.TYPE_IMAGE) {
            GroupChatManager.sendMsg(groupMsg, groupChatSend, callback)
            return groupMsg
        }

        // 需要上传
        // 上传成功之后，设置路径，并发送
        // 上传失败，状态设为失败，不再发送
        val sendCallback: DataCallback<GroupMsg> = object : DataCallback<GroupMsg> {
            override fun onSuccess(data: GroupMsg) {
                // 上传成功
                GroupChatManager.sendMsg(data, groupChatSend, callback)
            }

            override fun onError(throwable: Throwable, code: Int, errorMsg: String) {
                // 上传失败
                // 修改消息状态
                groupMsg.setSubType(IChatMsg.STATUS_FAILED)
                groupMsg.saveWithDb() // 再更新 DB
                // Unlike `resend`, a failed upload here also reports the failed message to
                // ConversationManager, so the conversation list shows it.
                ConversationManager.getInstance().onNewMessage(groupMsg, false)
                callback.onError(throwable, code, errorMsg)
            }
        }

        groupMsg.saveWithDb()
        if (groupMsg.getType() === IChatMsg.TYPE_AUDIO) {
            uploadAudio(groupMsg, sendCallback)
        } else {
            uploadImg(groupMsg, sendCallback)
        }
        return groupMsg
    }

    /**
     * Gets an upload token for "chat" and then uploads the local audio file with it. The work runs
     * on the IO scheduler and the callbacks run on the main thread. Each emitted path overwrites
     * `content` before `onSuccess` is called. Errors become code -1 with the `server_error`
     * string.
     */
    private fun uploadAudio(msg: GroupMsg, callback: DataCallback<GroupMsg>) {
        val observable = WKNetWorkApi.getFamilyService()
            .getUploadToken("chat")
            .flatMap(QiNiuUpload.uploadWithToken(msg.audioExt.localPath))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(path: String) {
                    msg.content = path
                    callback.onSuccess(msg)
                }

                override fun onError(throwable: Throwable) {
                    callback.onError(throwable, -1, ResUtil.getString(R.string.server_error))
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Same flow as `uploadAudio`, but it uploads `photoExt.localPath` through `QiNiuUpload.upload`
     * with "chat", without fetching a token in this class.
     */
    private fun uploadImg(msg: GroupMsg, callback: DataCallback<GroupMsg>) {
        QiNiuUpload.upload("chat", msg.photoExt.localPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(path: String) {
                    msg.content = path
                    callback.onSuccess(msg)
                }

                override fun onError(throwable: Throwable) {
                    callback.onError(throwable, -1, ResUtil.getString(R.string.server_error))
                }

                override fun onComplete() {}
            })
    }

    // 从服务器加载前面的
    private fun loadMoreFromServer(lastMsg: GroupMsg?, toBottom: Boolean) {
        // On error an empty list is still posted as Success, so observers always get an answer to
        // a load request.
        val loadMoreCallback: DataCallback<List<GroupMsg>> =
            object : DataCallback<List<GroupMsg>> {
                override fun onSuccess(data: List<GroupMsg>?) {
                    val moreGroupMsgListInfo = MoreGroupMsgListInfo(
                        false,
                        toBottom,
                        data ?: ArrayList()
                    )
                    mutableResult.postValue(Result.Success(moreGroupMsgListInfo))
                }

                override fun onError(throwable: Throwable?, code: Int, errorMsg: String?) {
                    super.onError(throwable, code, errorMsg)
                    val moreGroupMsgListInfo = MoreGroupMsgListInfo(
                        false,
                        toBottom,
                        ArrayList()
                    )
                    mutableResult.postValue(Result.Success(moreGroupMsgListInfo))
                }
            }

        ThreadUtil.runOnIoThread {
            // The anchor is the `content` of `lastMsg`, the same field `syncHistory` compares
            // against mids. With no message, it uses `getLastMid`'s DB lookup; that query runs
            // here because this block is already on the IO thread.
            val lastMid = lastMsg?.content ?: getLastMid()
            // True is the direction `syncHistory` uses for its earlier-message pulls; false is
            // used only for its first pull from `lastMid`.
            val byMove = true
            GroupChatManager.loadMsgFromServer(lastMid, groupId, byMove, loadMoreCallback)
        }
    }

    fun getLastMid(): String {
        // Synchronous DAO query; call it off the main thread. A null result is turned into "".
        val s = groupChatDao.queryContent(groupId)
        return s ?: ""
    }

    /**
     * For an empty mid, posts every stored message of the group sorted by uid. Otherwise it merges
     * two sets: the rows `queryMessagesBySender` returns for the mid, and a page of 30 anchored at
     * that mid's uid. The merged list is sorted ascending by uid and is not deduplicated.
     */
    fun loadMoreByMid(lastMid: String) {
        ThreadUtil.runOnIoThread {
            if (lastMid.isEmpty()) {
                val msgList = groupChatDao.queryMessages(this.groupId)
                val moreGroupMsgListInfo = MoreGroupMsgListInfo(
                    true,
                    true,
                    msgList.sortedWith { msg, t1 -> msg.uid.compareTo(t1.uid) })
                mutableResult.postValue(Result.Success(moreGroupMsgListInfo))
            } else {
                val msgList = groupChatDao.queryMessagesBySender(this.groupId, lastMid)
                // 再取前 30 条
                val msg = groupChatDao.queryMessage(this.groupId, lastMid)
                val list = groupChatDao.queryMessagePage(
                    this.groupId,
                    msg?.uid ?: TimeUtil.getElapsedSinceServerChatTime(),
                    30
                )

                val msgList2: MutableList<GroupMsg> = ArrayList()
                msgList2.addAll(list)
                if (msgList != null) {
                    msgList2.addAll(msgList)
                }
                val moreGroupMsgListInfo = MoreGroupMsgListInfo(
                    true,
                    true,
                    msgList2.sortedWith { msg, t1 -> msg.uid.compareTo(t1.uid) })
                mutableResult.postValue(Result.Success(moreGroupMsgListInfo))
            }
        }
    }

    // 同步历史消息
    fun syncHistory(lastMid: String, callback: () -> Unit) {
        // 从服务器加载近期消息
        if (groupId <= 0) {
            // Returns without calling `callback`, so a caller waiting on it gets no signal when
            // there is no group.
            return
        }

        // 接口成功后：找到 lastMid，如果找到了，那么缺失的消息为空
        // 如果没有找到lastMid，那么继续向前拉取
        val loadBeforeLastMsgCallback: DataCallback<List<GroupMsg>> = object :
            DataCallback<List<GroupMsg>> {
            override fun onSuccess(data: List<GroupMsg>?) {
                if (data != null && data.isNotEmpty()) {
                    // For example, if the page's contents do not include `lastMid`, the next
                    // request is anchored at `data[0].content`. A page that contains `lastMid`, an
                    // empty page or a null page ends the loop and calls `callback` once.
                    val limitGroupMsg = data.firstOrNull { it.content == lastMid }
                    // 没有找到 lastMid，继续向前拉取
                    if (limitGroupMsg == null) {
                        val midTime = data[0].content
                        GroupChatManager.loadMsgFromServer(
                            midTime, this@GroupChatDataSource.groupId, true,
                            this
                        )
                        return
                    }
                }
                callback.invoke()
            }

            override fun onError(throwable: Throwable?, code: Int, errorMsg: String?) {
                super.onError(throwable, code, errorMsg)

                callback.invoke()
            }
        }

        // 向前拉取
        val loadLatest20GroupMsgCallback: DataCallback<List<GroupMsg>> = object :
            DataCallback<List<GroupMsg>> {
            override fun onSuccess(data: List<GroupMsg>?) {
                if (data != null && data.isNotEmpty()) {
                    // Uses the first message of the later-direction page as the anchor for the
                    // first backward pull.
                    val midTime = data[0].content
                    GroupChatManager.loadMsgFromServer(
                        midTime, groupId,
                        true, loadBeforeLastMsgCallback
                    )
                } else {
                    callback.invoke()
                }
            }

            override fun onError(throwable: Throwable?, code: Int, errorMsg: String?) {
                super.onError(throwable, code, errorMsg)
                callback.invoke()
            }
        }

        // 向后拉取
        GroupChatManager.loadMsgFromServer(
            lastMid, groupId,
            false, loadLatest20GroupMsgCallback
        )
    }


    // msg 为空时，从最新的消息开始取
    fun loadPreviousMsgs(msg: GroupMsg?, toBottom: Boolean) {
        // `fetchRecentMsgsAsync` repeats this check, but returning here also keeps the server
        // fallback from starting.
        if (groupId <= 0) {
            return
        }

        fetchRecentMsgsAsync(
            msg,
            object : DataCallback<List<GroupMsg>> {
                override fun onSuccess(data: List<GroupMsg>?) {
                    if (data != null && !data.isEmpty()) {
                        // 如果 DB 有数据，
                        val moreGroupMsgListInfo = MoreGroupMsgListInfo(false, toBottom, data)
                        mutableResult.postValue(Result.Success(moreGroupMsgListInfo))
                    } else {
                        // An empty DB page falls back to the server, anchored at the same `msg`.
                        loadMoreFromServer(msg, toBottom)
                    }
                }

                override fun onError(throwable: Throwable?, code: Int, errorMsg: String?) {
                    super.onError(throwable, code, errorMsg)
                    loadMoreFromServer(msg, toBottom)
                }
            })
    }

    /**
     * An empty list is ignored, so observers never get an empty update from this path.
     */
    fun postMsgList(msgList: List<GroupMsg>, toBottom: Boolean) {
        if (msgList.isNotEmpty()) {
            val moreGroupMsgListInfo = MoreGroupMsgListInfo(false, toBottom, msgList)
            mutableResult.postValue(Result.Success(moreGroupMsgListInfo))
        }
    }

    /**
     * Reads up to 20 rows anchored at `msg`'s uid, or at the newest point when `msg` is null, and
     * sorts them ascending. `callback` runs on the IO thread and is skipped entirely when
     * `groupId` is zero or less.
     */
    private fun fetchRecentMsgsAsync(msg: GroupMsg?, callback: DataCallback<List<GroupMsg>>) {
        if (groupId <= 0) {
            return
        }
        ThreadUtil.runOnIoThread {
            val list = groupChatDao.queryMessagePage(
                groupId,
                msg?.uid ?: TimeUtil.getElapsedSinceServerChatTime(),
                20
            )
            // 由小到大排序
            callback.onSuccess(list.sortedWith { msg, t1 -> msg.uid.compareTo(t1.uid) })
        }
    }
}
