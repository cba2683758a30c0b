/*
 * Supplies chat group info by group key for the shared multi-request base class. A single lookup
 * reads the local database cache, and a batch lookup asks the server over a socket request. Each
 * non-null loaded value is written back under the same cache key that single lookups read, so
 * later lookups can be answered without the server.
 */
package com.talvavia.werewolfkill.view.chat.bean

import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.libsocket.model.TcpResponse
import com.talvavia.libsocket.packet.RspCallback
import com.talvavia.libsocket.proto.ProtoGroup
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.werewolfkill.bean.db.cache.DbCache
import com.talvavia.werewolfkill.bean.db.cache.DbCacheKey
import com.talvavia.werewolfkill.common.manager.BaseMulReqManager
import com.talvavia.werewolfkill.socket.tcp.sender.ChatSender

object ChatGroupInfoManager : BaseMulReqManager<Long, ChatGroupInfo>() {
    override fun requestOne(key: Long, callback: DataCallback<ChatGroupInfo>) {
        val dbKey = DbCacheKey.chatGroupInfoKey(key)
        // cached group info stays valid for one day
        DbCache.getWithMaxAge(dbKey, ChatGroupInfo::class.java, 86400000L, callback)
    }

    override fun requestBatch(
        keyList: MutableList<Long>,
        callback: DataCallback<List<ChatGroupInfo>>?
    ) {
        // The server call takes Int ids, so each Long key is narrowed with toInt; this keeps only
        // the low 32 bits, so keys are expected to fit in Int range.
        ChatSender.syncGroupBaseInfo(keyList.map { it.toInt() }, false, object :
            RspCallback<ProtoGroup.SyncGroupBaseInfoRsp>() {
            override fun onFailure(response: TcpResponse<ProtoGroup.SyncGroupBaseInfoRsp>) {
                // The socket error code and message are wrapped in a NetworkThrowable and also
                // passed on separately; with a null callback, the failure is dropped.
                val error = NetworkThrowable(null, response.errCode, response.errMsg)
                callback?.onError(error, response.errCode, response.errMsg)
            }

            override fun onSuccess(response: TcpResponse<ProtoGroup.SyncGroupBaseInfoRsp>) {
                // A missing or empty list is passed on as an empty list, so each pending key gets
                // "server data empty".
                val infoList = response.data?.takeIf { it.infoListCount > 0 }?.infoListList?.map {
                    ChatGroupInfo().apply {
                        this.groupId = it.gid
                        this.groupName = it.name
                        this.groupType = it.type
                        this.avatar = it.avatar
                        this.owner = it.owner
                        this.onlineCount = it.onlineCount
                    }
                } ?: emptyList()
                callback?.onSuccess(infoList)
            }
        })
    }

    /**
     * Null results are skipped, so a failed item is never cached; a stored value lets a later
     * requestOne succeed until it is older than one day.
     */
    override fun onItemLoaded(key: Long, value: ChatGroupInfo?) {
        value?.let {
            val dbKey = DbCacheKey.chatGroupInfoKey(key)
            DbCache.put(dbKey, it)
        }
    }
}
