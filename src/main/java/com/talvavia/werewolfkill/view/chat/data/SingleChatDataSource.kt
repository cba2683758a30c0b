/*
 * Serves one chat at a time, chosen by switchChat, to the UI through LiveData. Reads go through
 * the Room DAO: loadRecentMsgs posts the 20 newest messages, and loadMore tries a local page
 * before falling back to SingleChatManager's server loading, posting a Result either way. Sending
 * and resending pass audio and image messages through a QiNiu upload whose returned URL replaces
 * content before SingleChatManager.sendMsg runs; other messages skip the upload. The instance
 * registers itself with SingleChatManager when built and unregisters in detachObserver.
 */
package com.talvavia.werewolfkill.view.chat.data

import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.lib.libchat.SingleMsg
import com.talvavia.lib.libchat.db.ISingleChatDao
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.bean.db.RoomDb
import com.talvavia.werewolfkill.bean.livedata.Result
import com.talvavia.werewolfkill.common.qiniu.QiNiuUpload
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.view.chat.bean.MoreMsgListInfo
import com.talvavia.werewolfkill.view.chat.entity.SendInfo

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Collections

class SingleChatDataSource {
    /**
     * Every query made through this DAO is scoped by chatId or by a message id.
     */
    private val dao: ISingleChatDao = RoomDb.getInstance().singleChatDao
    /**
     * Cached single-message LiveData; msgLiveDataId records which message it observes, so
     * loadMsgLiveData can reuse it.
     */
    private var msgLiveData: LiveData<SingleMsg?>? = null
    private var msgLiveDataId: Long = 0
    /**
     * Stays 0 until switchChat sets it, so loads made before that query chat 0.
     */
    private var chatId: Long = 0

    /**
     * The mutable holders are written only with postValue, because writes come from IO threads and
     * network callbacks.
     */
    private val latestMsgData = MutableLiveData<SingleMsg>()
    private val msgListData = MutableLiveData<List<SingleMsg>>()
    private val moreMsgData = MutableLiveData<Result<MoreMsgListInfo>>()

    // 用于订阅数据更新
    private val latestMsg: LiveData<SingleMsg> = latestMsgData
    private val msgList: LiveData<List<SingleMsg>> = msgListData
    private val moreMsg: LiveData<Result<MoreMsgListInfo>> = moreMsgData

    init {
        // Lets SingleChatManager reach this instance; the link lasts until detachObserver calls
        // clearDataSource.
        SingleChatManager.setDataSource(this)
    }

    /**
     * 从数据库获取最近的20条消息
     */
    private fun loadRecentMsgs() {
        ThreadUtil.runOnIoThread {
            val msgList = dao.queryRecentMessages(chatId, 20)
            // The DAO's order is not relied on; the list is re-sorted with SingleMsgTimeComparator
            // before it is posted.
            Collections.sort(msgList, SingleMsgTimeComparator())
            msgListData.postValue(msgList)
        }
    }

    /**
     * 从服务器请求更早的消息
     */
    private fun requestMoreMsgs(
        activity: BaseActivity,
        msg: SingleMsg?,
        callback: DataCallback<List<SingleMsg>>
    ) {
        SingleChatManager.loadFromServer(activity, msg, chatId, callback)
    }

    /**
     * 上传语音
     */
    private fun uploadAudio(msg: SingleMsg, callback: DataCallback<SingleMsg>) {
        // The token request comes first, and flatMap feeds its result into the upload of the local
        // audio file, so one subscription chains both calls.
        val qiNiuToken = WKNetWorkApi.getFamilyService().getUploadToken("chat")
        val observer: Observable<String> = qiNiuToken
            .flatMap(QiNiuUpload.uploadWithToken(msg.audioExt.localPath))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observer.subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {}
            // onNext runs on the main thread because of observeOn; content changes from the local
            // path to the uploaded URL before the callback sees the message.
            override fun onNext(url: String) {
                msg.content = url
                callback.onSuccess(msg)
            }

            override fun onError(e: Throwable) {
                // Any token or upload failure reaches the callback with code -1 and a fixed
                // localized text, whatever the real cause.
                callback.onError(e, -1, ResUtil.getString(R.string.network_error_on_send_msg))
            }

            override fun onComplete() {}
        })
    }

    /**
     * 上传图片
     */
    private fun uploadImg(msg: SingleMsg, callback: DataCallback<SingleMsg>) {
        // Same flow as uploadAudio, but the photo's local path is passed straight to
        // QiNiuUpload.upload under the "chat" key.
        QiNiuUpload.upload("chat", msg.photoExt.localPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(url: String) {
                    msg.content = url
                    callback.onSuccess(msg)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e, -1, ResUtil.getString(R.string.network_error_on_send_msg))
                }

                override fun onComplete() {}
            })
    }

    /**
     * 移除对当前chat的订阅
     */
    fun detachObserver(lifecycleOwner: LifecycleOwner) {
        msgLiveData?.removeObservers(lifecycleOwner)
        // Unregisters from SingleChatManager, so messages it pushes no longer reach this instance
        // after detach.
        SingleChatManager.clearDataSource()
    }

    /**
     * 加载某会话的最新消息
     */
    fun loadMsgLiveData(msgId: Long): LiveData<SingleMsg?> {
        // The LiveData is created for the given msgId and reused while later calls pass the same
        // msgId.
        var liveData = msgLiveData
        if (liveData == null || msgLiveDataId != msgId) {
            liveData = dao.observeMessage(msgId)
            msgLiveData = liveData
            msgLiveDataId = msgId
        }
        return liveData
    }

    fun getMsgList(): LiveData<List<SingleMsg>> {
        return msgList
    }

    /**
     * 获取更多消息(加载更早的消息）
     */
    fun getMoreMsgLiveData(): LiveData<Result<MoreMsgListInfo>> {
        return moreMsg
    }

    /**
     * 获取最新一条消息
     */
    fun getLatestMsg(): LiveData<SingleMsg> {
        return latestMsg
    }

    /**
     * 从数据库加载最新的消息记录
     */
    fun refreshRecentMsgs() {
        loadRecentMsgs()
    }

    /**
     * A message belongs to the open chat when its seq equals chatId.
     */
    fun isCurrentChat(msg: SingleMsg): Boolean {
        return msg.seq == chatId
    }

    /**
     * 读取更多历史消息
     * @param msg 起始消息位置, 为空时加载最新消息
     * @param locationBottom 为true且服务器未返回消息时, 视为没有更多消息
     */
    fun loadMore(activity: BaseActivity, msg: SingleMsg?, isRefresh: Boolean, locationBottom: Boolean) {
        val callback: DataCallback<List<SingleMsg>> = object : DataCallback<List<SingleMsg>> {
            override fun onError(throwable: Throwable, code: Int, msg: String?) {
                super.onError(throwable, code, msg)
                moreMsgData.postValue(
                    Result.Error(NetworkThrowable(throwable, code, msg))
                )
            }

            override fun onSuccess(data: List<SingleMsg>) {
                // Example: with locationBottom false, an empty server reply still posts Success
                // with an empty list; with locationBottom true, the same empty reply posts
                // Error(DataNoMoreException).
                if (!locationBottom || data.isNotEmpty()) {
                    // 拉取更多时，如果消息列表为空，则认定为无更多消息而不是请求成功
                    Collections.sort(data, SingleMsgTimeComparator())
                    moreMsgData.postValue(
                        Result.Success<MoreMsgListInfo>(
                            MoreMsgListInfo(isRefresh, data)
                        )
                    )
                } else {
                    moreMsgData.postValue(
                        Result.Error(
                            DataNoMoreException()
                        )
                    )
                }
            }
        }
        // With no anchor message the local database is skipped and the server is asked directly.
        if (msg == null) {
            requestMoreMsgs(activity, null, callback)
        } else {
            ThreadUtil.runOnIoThread {
                // Reads up to 20 stored messages of this chat relative to msg.uid; the server is
                // asked only when this page is empty.
                val fetchedMsg = dao.queryMessagePage(
                    chatId, msg.uid, 20
                )
                if (fetchedMsg.isEmpty()) {
                    requestMoreMsgs(activity, msg, callback)
                } else {
                    Collections.sort(fetchedMsg, SingleMsgTimeComparator())
                    moreMsgData.postValue(
                        Result.Success<MoreMsgListInfo>(
                            MoreMsgListInfo(isRefresh, fetchedMsg)
                        )
                    )
                }
            }
        }
    }

    /**
     * 更新最新消息
     */
    fun postLatestMsg(msg: SingleMsg) {
        latestMsgData.postValue(msg)
    }

    fun resendMsg(singleMsg: SingleMsg, callback: DataCallback<SingleMsg>): SingleMsg {
        // Status is set to success before any upload, and the upload callback sets it to failed if
        // the upload errors.
        singleMsg.status = IChatMsg.STATUS_SUCCESS
        val protoMsg = SingleMsgEntityUtil.toProtoMsg(singleMsg)
        if (singleMsg.type == IChatMsg.TYPE_AUDIO || singleMsg.type == IChatMsg.TYPE_IMAGE) {
            // Media is uploaded again only when content is empty or does not begin with "http";
            // content that already begins with "http" is resent at once without uploading.
            if (TextUtils.isEmpty(singleMsg.content) || !singleMsg.content.startsWith("http")) {
                val msgCallback: DataCallback<SingleMsg> = object : DataCallback<SingleMsg> {
                    override fun onError(throwable: Throwable, code: Int, msg: String) {
                        singleMsg.setStatus(IChatMsg.STATUS_FAILED)
                        singleMsg.notifyListeners()
                        callback.onError(throwable, code, msg)
                    }

                    override fun onSuccess(msg: SingleMsg) {
                        SingleChatManager.sendMsg(msg, protoMsg, callback)
                    }
                }
                // Listeners hear of the status change before the upload begins, so observers see
                // the new state while the upload runs.
                singleMsg.notifyListeners()
                if (singleMsg.type == IChatMsg.TYPE_AUDIO) {
                    uploadAudio(singleMsg, msgCallback)
                } else {
                    uploadImg(singleMsg, msgCallback)
                }
                return singleMsg
            }
        }
        SingleChatManager.sendMsg(singleMsg, protoMsg, callback)
        return singleMsg
    }

    /**
     * 发送消息
     */
    fun sendMsg(sendInfo: SendInfo, callback: DataCallback<SingleMsg>): SingleMsg {
        // Audio and image messages are built here, so the caller gets the message object right
        // away while the upload and send run in the background.
        return if (sendInfo.msgType == IChatMsg.TYPE_AUDIO || sendInfo.msgType == IChatMsg.TYPE_IMAGE) {
            val protoMsg = SingleMsgEntityUtil.createProtoMsg(sendInfo)
            val singleMsg = SingleMsgEntityUtil.createSingleMsg(sendInfo, protoMsg)
            // Set to success before upload, as in resendMsg; the upload error path sets it to
            // failed and notifies listeners.
            singleMsg.status = IChatMsg.STATUS_SUCCESS
            val msgCallback: DataCallback<SingleMsg> = object : DataCallback<SingleMsg> {
                override fun onError(throwable: Throwable, code: Int, msg: String) {
                    // 上传失败
                    singleMsg.setStatus(IChatMsg.STATUS_FAILED)
                    singleMsg.notifyListeners()
                    callback.onError(throwable, code, msg)
                }

                override fun onSuccess(msg: SingleMsg) {
                    // 发送至服务器
                    SingleChatManager.sendMsg(msg, protoMsg, callback)
                }
            }
            singleMsg.notifyListeners()
            if (singleMsg.type == IChatMsg.TYPE_AUDIO) {
                uploadAudio(singleMsg, msgCallback)
            } else {
                uploadImg(singleMsg, msgCallback)
            }
            singleMsg
        } else {
            // Other types are built and sent entirely by SingleChatManager, and its returned
            // message is passed back to the caller.
            SingleChatManager.createAndSend(sendInfo, callback)
        }
    }

    fun switchChat(chatId: Long, owner: LifecycleOwner) {
        this.chatId = chatId
        // Only the observers are removed; the cached LiveData stays, so a later loadMsgLiveData
        // with the same msgId returns that same object.
        msgLiveData?.removeObservers(owner)
    }
}
