/*
 * Room access to the cache table: insert, lookup by key, row count and oldest-first deletion.
 */
package com.talvavia.werewolfkill.bean.db.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface IDbCacheDao {
    @Insert
    fun insert(cache: DbCacheEntity)

    @Query("SELECT * FROM DbCacheEntity WHERE `key` = :key")
    fun findByKey(key: String): DbCacheEntity?
    
    @Query("SELECT COUNT(*) FROM DbCacheEntity")
    fun getCount(): Int

    /**
     * The subquery picks the count rows with the smallest timeInMill.
     */
    @Query("DELETE FROM DbCacheEntity WHERE `key` IN (SELECT `key` FROM DbCacheEntity ORDER BY timeInMill ASC LIMIT :count)")
    fun deleteOldest(count: Int)
}
