/*
 * Room queries over single_msg, keyed by conv_id and ordered by seq, newest first, plus a LiveData
 * watch on one message by seq.
 */
package com.talvavia.lib.libchat.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.talvavia.lib.libchat.SingleMsg
import com.talvavia.lib.libdb.BaseDao

@Dao
interface ISingleChatDao : BaseDao<SingleMsg> {

    @Insert
    fun insertMessages(messages: List<SingleMsg>)

    @Query("SELECT * FROM single_msg WHERE conv_id=:cid AND seq > :fromSeq ORDER BY seq DESC limit :rows;")
    fun queryMessagePage(cid: Long, fromSeq: Long, rows: Int): List<SingleMsg>
    @Query("SELECT * FROM single_msg WHERE conv_id=:cid ORDER BY seq DESC limit :rows;")
    fun queryRecentMessages(cid: Long, rows: Int): List<SingleMsg>
    /**
     * Filters on seq alone, not conv_id, and emits null while no row matches.
     */
    @Query("SELECT * FROM single_msg WHERE seq=:seq limit 1")
    fun observeMessage(seq: Long): LiveData<SingleMsg?>
    @Query("SELECT content FROM single_msg WHERE conv_id=:cid ORDER BY seq DESC limit 1;")
    fun queryContent(cid: Long): String?
    @Query("DELETE FROM single_msg WHERE conv_id=:cid;")
    fun deleteMessages(cid: Long)
    /**
     * Room picks the row to delete by the entity's primary key.
     */
    @Delete
    fun deleteMessage(msg: SingleMsg)
}
