/*
 * Gives Room DAOs an insert that replaces any row with the same primary key, and a save that just
 * calls it.
 */
package com.talvavia.lib.libdb;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

/**
 * 各表 Dao 的公共部分：按主键插入或替换一条数据
 */
public interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(T entity);

    default void save(T entity) {
        insert(entity);
    }
}
