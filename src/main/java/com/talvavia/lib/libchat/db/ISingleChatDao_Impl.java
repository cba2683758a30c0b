/*
 * Stores and reads SingleMsg objects in the single_msg table, where a conversation is every row
 * whose sender or receiver equals the peer's uid. The constructor compiles the insert, the delete
 * by mid and the delete-by-peer statement. Writes run inside begin, setTransactionSuccessful and
 * end, so a thrown exception rolls back. Reads bind the same uid into both halves of the
 * sender-or-receiver test and rebuild SingleMsg objects from the cursor. observeMessage returns a
 * LiveData that reruns its query each time single_msg changes, so its pooled statement stays
 * acquired until the callable is finalized.
 */
package com.talvavia.lib.libchat.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvavia.lib.libchat.SingleMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ISingleChatDao_Impl implements ISingleChatDao {
  // The single database handle shared by every adapter, statement, query and transaction in this
  // class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SingleMsg> __insertionAdapterOfSingleMsg;

  private final EntityDeletionOrUpdateAdapter<SingleMsg> __deletionAdapterOfSingleMsg;

  // Deletes a whole conversation. Its two placeholders are both filled with the same uid by
  // deleteMessages.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPeer;

  public ISingleChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSingleMsg = new EntityInsertionAdapter<SingleMsg>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique key instead of failing. The
        // placeholder numbers in bind follow this column order, so the two must change together.
        return "INSERT OR REPLACE INTO `single_msg` (`mid`,`server_mid`,`sender`,`receiver`,`content`,`type`,`time`,`status`,`ext`,`minVersion`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleMsg value) {
        // Nullable strings are checked first, so bindString only gets non-null values and a null
        // becomes SQL NULL.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(2);
        } else {
          // The server_mid column is filled from getExtra and read back with setExtra, so this
          // pairing must change on both sides at once.
          stmt.bindString(2, value.getExtra());
        }
        // sender and receiver come from getFromUid and getToUid, the two columns every query here
        // tests the uid against.
        stmt.bindLong(3, value.getFromUid());
        stmt.bindLong(4, value.getToUid());
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        stmt.bindLong(6, value.getType());
        // time comes from getTime and orders every read in this class.
        stmt.bindLong(7, value.getTime());
        stmt.bindLong(8, value.getStatus());
        if (value.getExtJson() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtJson());
        }
        if (value.getPeerName() == null) {
          stmt.bindNull(10);
        } else {
          // The minVersion column is filled from getPeerName and read back into setPeerName.
          stmt.bindString(10, value.getPeerName());
        }
      }
    };
    this.__deletionAdapterOfSingleMsg = new EntityDeletionOrUpdateAdapter<SingleMsg>(__db) {
      @Override
      public String createQuery() {
        // Deletes by mid only. A null getMsgId binds NULL and matches no row.
        return "DELETE FROM `single_msg` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleMsg value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
      }
    };
    this.__preparedStmtOfDeleteByPeer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from single_msg where (sender = ? or receiver = ?)";
        return _query;
      }
    };
  }

  // Room reads this list to know which type converters this DAO needs; it is empty, so none are
  // supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(SingleMsg entities) {
    // Room's check against being called from inside a suspending transaction. It runs before the
    // transaction opens.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSingleMsg.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessages(List<? extends SingleMsg> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing row undoes the batch. An
      // empty list writes nothing.
      __insertionAdapterOfSingleMsg.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessages(long uid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, so it can be reused even after a failed delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPeer.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    // The same uid fills both slots. Example: uid 5 removes the rows sent by 5 and the rows
    // received by 5 in one statement.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPeer.release(_stmt);
    }
  }

  @Override
  public List<SingleMsg> queryMessagePage(long uid1, long lastTime, int count) {
    // Returns rows of the conversation strictly older than lastTime, newest first, at most count
    // of them. Example: times 90, 80 and 70 with lastTime 85 and count 5 return 80 and 70. Passing
    // 70 next returns an empty list. Rows whose time equals lastTime are skipped.
    final String _sql = "select * from single_msg where (sender = ? or receiver = ?) and (time < ?) order by time desc limit ?";
    // Four slots: uid1 twice, then lastTime and count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, lastTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once. A missing column throws instead of being misread.
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfServerMid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_mid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      // An empty cursor yields an empty list.
      final List<SingleMsg> _result = new ArrayList<SingleMsg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SingleMsg _item;
        _item = new SingleMsg();
        final String _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getString(_cursorIndexOfMid);
        }
        _item.setMsgId(_tmpMid);
        final String _tmpServerMid;
        if (_cursor.isNull(_cursorIndexOfServerMid)) {
          _tmpServerMid = null;
        } else {
          _tmpServerMid = _cursor.getString(_cursorIndexOfServerMid);
        }
        // server_mid goes to setExtra, matching getExtra on insert.
        _item.setExtra(_tmpServerMid);
        final long _tmpSender;
        _tmpSender = _cursor.getLong(_cursorIndexOfSender);
        _item.setFromUid(_tmpSender);
        final long _tmpReceiver;
        _tmpReceiver = _cursor.getLong(_cursorIndexOfReceiver);
        _item.setToUid(_tmpReceiver);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _item.setExtJson(_tmpExt);
        final String _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        }
        // minVersion goes to setPeerName.
        _item.setPeerName(_tmpMinVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SingleMsg> queryRecentMessages(long uid1, int count) {
    // The latest count rows of the conversation, newest first. This is the same as
    // queryMessagePage without a time bound, so its oldest time can seed the first paging call.
    final String _sql = "select * from single_msg where (sender = ? or receiver = ?) order by time desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfServerMid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_mid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      final List<SingleMsg> _result = new ArrayList<SingleMsg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SingleMsg _item;
        _item = new SingleMsg();
        final String _tmpMid;
        if (_cursor.isNull(_cursorIndexOfMid)) {
          _tmpMid = null;
        } else {
          _tmpMid = _cursor.getString(_cursorIndexOfMid);
        }
        _item.setMsgId(_tmpMid);
        final String _tmpServerMid;
        if (_cursor.isNull(_cursorIndexOfServerMid)) {
          _tmpServerMid = null;
        } else {
          _tmpServerMid = _cursor.getString(_cursorIndexOfServerMid);
        }
        _item.setExtra(_tmpServerMid);
        final long _tmpSender;
        _tmpSender = _cursor.getLong(_cursorIndexOfSender);
        _item.setFromUid(_tmpSender);
        final long _tmpReceiver;
        _tmpReceiver = _cursor.getLong(_cursorIndexOfReceiver);
        _item.setToUid(_tmpReceiver);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _item.setExtJson(_tmpExt);
        final String _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        }
        _item.setPeerName(_tmpMinVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<SingleMsg> observeMessage(long uid) {
    // Ordered by time descending, so the one row returned is the newest. When no row matches, the
    // value is null.
    final String _sql = "select * from single_msg where (sender = ? or receiver = ?) order by time desc limit 1";
    // The callable below reuses this pooled query on every rerun, so it is not released after one
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    // Room watches single_msg and reruns call whenever that table changes while the LiveData is
    // observed. false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"single_msg"}, false, new Callable<SingleMsg>() {
      @Override
      public SingleMsg call() throws Exception {
        // Each run opens a new cursor and closes it in finally, while the statement itself stays
        // acquired.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfServerMid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_mid");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
          final SingleMsg _result;
          if (_cursor.moveToFirst()) {
            _result = new SingleMsg();
            final String _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getString(_cursorIndexOfMid);
            }
            _result.setMsgId(_tmpMid);
            final String _tmpServerMid;
            if (_cursor.isNull(_cursorIndexOfServerMid)) {
              _tmpServerMid = null;
            } else {
              _tmpServerMid = _cursor.getString(_cursorIndexOfServerMid);
            }
            _result.setExtra(_tmpServerMid);
            final long _tmpSender;
            _tmpSender = _cursor.getLong(_cursorIndexOfSender);
            _result.setFromUid(_tmpSender);
            final long _tmpReceiver;
            _tmpReceiver = _cursor.getLong(_cursorIndexOfReceiver);
            _result.setToUid(_tmpReceiver);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result.setContent(_tmpContent);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpExt;
            if (_cursor.isNull(_cursorIndexOfExt)) {
              _tmpExt = null;
            } else {
              _tmpExt = _cursor.getString(_cursorIndexOfExt);
            }
            _result.setExtJson(_tmpExt);
            final String _tmpMinVersion;
            if (_cursor.isNull(_cursorIndexOfMinVersion)) {
              _tmpMinVersion = null;
            } else {
              _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
            }
            _result.setPeerName(_tmpMinVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement returns to the pool only when this callable is garbage-collected,
        // since the query may rerun at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteMessage(SingleMsg msg) {
    // Removes the row whose mid equals msg.getMsgId, inside a transaction. If no such row exists,
    // the table is left unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSingleMsg.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String queryContent(long peerUid) {
    // Returns the server_mid of the newest row in the conversation with peerUid. Returns null when
    // there is no such row or when its server_mid is NULL. No status filter applies here, unlike
    // the group queryContent.
    final String _sql = "select server_mid from single_msg where (sender = ? or receiver = ?) order by time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, peerUid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, peerUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is server_mid, the only selected column.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
