/*
 * Room queries over group_msg, keyed by group_id and ordered by seq, newest first. They cover
 * batch insert, full and paged reads, single lookups by msg_id, and clearing a whole group.
 */
package com.talvavia.lib.libchat.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talvavia.lib.libchat.GroupMsg
import com.talvavia.lib.libdb.BaseDao

@Dao
interface IGroupChatDao : BaseDao<GroupMsg> {

    @Insert
    fun insertMessages(messages: List<GroupMsg>)

    @Query("SELECT * FROM group_msg WHERE group_id=:groupId ORDER BY seq DESC;")
    fun queryMessages(groupId: Long): List<GroupMsg>
    /**
     * Keeps only rows whose seq is strictly above fromSeq, then takes the highest first. With
     * fromSeq 100 and rows 20 over seqs 101..150, it returns 150 down to 131, not 101..120.
     */
    @Query("SELECT * FROM group_msg WHERE group_id=:groupId AND seq > :fromSeq ORDER BY seq DESC limit :rows;")
    fun queryMessagePage(groupId: Long, fromSeq: Long, rows: Int): List<GroupMsg>
    @Query("SELECT * FROM group_msg WHERE group_id=:groupId AND msg_id=:msgId;")
    fun queryMessage(groupId: Long, msgId: String): GroupMsg?
    @Query("SELECT content FROM group_msg WHERE group_id=:groupId ORDER BY seq DESC limit 1;")
    fun queryContent(groupId: Long): String?
    @Query("DELETE FROM group_msg WHERE group_id=:groupId;")
    fun deleteMessages(groupId: Long)
    @Query("SELECT * FROM group_msg WHERE group_id=:groupId AND sender=:sender ORDER BY seq DESC;")
    fun queryMessagesBySender(groupId: Long, sender: String): List<GroupMsg>?
}
