/*
 * Implements IDbCacheDao over Room for the db_cache table, whose rows hold a c_key, a time_in_mill
 * number and a value string. insert and deleteOldest change the table inside a transaction on the
 * shared RoomDatabase, while findByKey and getCount each run one query and map its cursor. The
 * insert adapter and the delete statements are built once in the constructor and reused, so each
 * use of a shared statement pairs acquire with release. Each read borrows a pooled RoomSQLiteQuery
 * and releases it together with the cursor.
 */
package com.talvavia.werewolfkill.bean.db.cache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IDbCacheDao_Impl implements IDbCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbCacheEntity> __insertionAdapterOfDbCacheEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public IDbCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbCacheEntity = new EntityInsertionAdapter<DbCacheEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is deleted and the new
        // one inserted, so saving an existing key overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `db_cache` (`c_key`,`time_in_mill`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbCacheEntity value) {
        // Indexes are 1-based and follow the column list above; a null key or value goes in as SQL
        // NULL through bindNull rather than bindString.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        stmt.bindLong(2, value.getTimeInMill());
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Selects the count rows with the smallest time_in_mill and deletes them by key: with
        // times 100, 200 and 300 and count 2, the rows at 100 and 200 go. Count 0 deletes nothing,
        // and a negative count deletes every row because SQLite reads a negative LIMIT as no
        // limit.
        final String _query = "delete from db_cache where c_key in (select c_key from db_cache order by time_in_mill asc limit ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from db_cache where c_key = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbCacheEntity cache) {
    // A failing insert throws before setTransactionSuccessful, so endTransaction in finally rolls
    // it back and leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbCacheEntity.insert(cache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldest(final int count) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block releases it after the transaction
    // ends, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldest.release(_stmt);
    }
  }

  @Override
  public DbCacheEntity findByKey(final String key) {
    final String _sql = "select * from db_cache where c_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, and since c_key = NULL is never true in SQL, no row matches and
    // the method returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "c_key");
      final int _cursorIndexOfTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "time_in_mill");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final DbCacheEntity _result;
      // Only the first row is mapped; a key with no row gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final long _tmpTimeInMillis;
        _tmpTimeInMillis = _cursor.getLong(_cursorIndexOfTimeInMillis);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result = new DbCacheEntity(_tmpKey,_tmpTimeInMillis,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // count(1) always yields exactly one row, so the zero branch below only covers a cursor that
    // has no rows.
    final String _sql = "select count(1) from db_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
