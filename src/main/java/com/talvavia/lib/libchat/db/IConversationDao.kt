/*
 * Room access to the conversation table: batch insert, delete, lookup by cid, and two LiveData
 * queries that Room re-runs and re-emits whenever the table changes.
 */
package com.talvavia.lib.libchat.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talvavia.lib.libchat.Conversation
import com.talvavia.lib.libchat.ConversationCid
import com.talvavia.lib.libdb.BaseDao

@Dao
interface IConversationDao : BaseDao<Conversation> {

    @Insert
    fun insertConversations(conversations: List<Conversation>)
    @Delete
    fun deleteConversation(cid: ConversationCid)

    /**
     * Returns null when no row has that cid.
     */
    @Query("SELECT * FROM conversation where cid=:id;")
    fun findConversation(id: String): Conversation?

    @Query("SELECT MAX(time) FROM conversation;")
    fun observeLatestTime(): LiveData<Long?>

    @Query("SELECT * FROM conversation ORDER BY time DESC;")
    fun observeConversations(): LiveData<List<Conversation>>
}
