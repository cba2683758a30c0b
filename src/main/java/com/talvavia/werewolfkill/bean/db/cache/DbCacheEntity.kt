/*
 * Room table row for the key-value cache: one JSON string per unique key, stamped with its write
 * time.
 */
package com.talvavia.werewolfkill.bean.db.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DbCacheEntity(
    @PrimaryKey
    @ColumnInfo
    val key: String = "",

    @ColumnInfo
    val timeInMill: Long = System.currentTimeMillis(),

    @ColumnInfo
    val value: String = "{}"
)
