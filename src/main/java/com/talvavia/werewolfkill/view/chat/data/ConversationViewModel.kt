/*
 * Backs the chat screens with stored conversations and with lookups of group and user info. The
 * two Room streams update by themselves, while conversations changes only when
 * refreshConversations copies a database snapshot into it. Group and user info is handed to the
 * two info managers, and refresh picks which load path runs.
 */
package com.talvavia.werewolfkill.view.chat.data

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.Conversation
import com.talvavia.lib.libchat.ConversationCid
import com.talvavia.werewolfkill.bean.db.RoomDb
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfo
import com.talvavia.werewolfkill.view.chat.bean.ChatGroupInfoManager
import com.talvavia.werewolfkill.view.chat.bean.ChatUserInfo
import com.talvavia.werewolfkill.view.chat.bean.ChatUserInfoManager

class ConversationViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableConversations = MutableLiveData<List<Conversation>>()
    val dbConversations: LiveData<List<Conversation>> = RoomDb.getInstance().conversationDao.observeConversations()
    val latestId: LiveData<Long?> = RoomDb.getInstance().conversationDao.observeLatestTime()
    val conversations: LiveData<List<Conversation>> = mutableConversations

    fun loadGroupInfo(groupId: Long, refresh: Boolean, callback: DataCallback<ChatGroupInfo>) {
        if (refresh) {
            ChatGroupInfoManager.loadWithFallback(groupId, callback)
        } else {
            ChatGroupInfoManager.loadCachedFirst(groupId, callback)
        }
    }

    fun getGroupInfo(groupId: Long): ChatGroupInfo? {
        return ChatGroupInfoManager.get(groupId)
    }

    fun loadUserInfo(userId: Long, refresh: Boolean, callback: DataCallback<ChatUserInfo>) {
        if (refresh) {
            ChatUserInfoManager.getInstance().loadWithFallback(userId, callback)
        } else {
            ChatUserInfoManager.getInstance().loadCachedFirst(userId, callback)
        }
    }

    fun getUserInfo(userId: Long): ChatUserInfo? {
        return ChatUserInfoManager.getInstance().get(userId)
    }

    fun refreshConversations() {
        // This is only a snapshot: Room fills dbConversations.value only while that LiveData has
        // an active observer, so before then this publishes null; setValue must run on the main
        // thread.
        mutableConversations.value = dbConversations.value
    }

    fun deleteConversation(cid: String) {
        ThreadUtil.runOnIoThread {
            // After the delete, dbConversations emits again by itself, but conversations keeps the
            // old list until refreshConversations runs again.
            RoomDb.getInstance().conversationDao.deleteConversation(ConversationCid(cid))
        }
    }
}
