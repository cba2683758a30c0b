/*
 * Stores and reads GroupMsg objects in the group_msg table through one RoomDatabase. The
 * constructor builds each write statement once: the insert, the delete by mid, and the deletes by
 * server_mid and by gid. Every write wraps its work in a begin, setTransactionSuccessful and end
 * sequence, so a thrown exception rolls the change back. Every read binds its arguments into a
 * pooled RoomSQLiteQuery, walks the cursor and rebuilds each GroupMsg field by field. Each read
 * that rebuilds a GroupMsg pairs columns with the same setters that the insert pairs with getters,
 * so a stored message comes back into the same fields.
 */
package com.talvavia.lib.libchat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvavia.lib.libchat.GroupMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IGroupChatDao_Impl implements IGroupChatDao {
  // The single database handle that every adapter, shared statement, query and transaction in this
  // class runs against.
  private final RoomDatabase __db;

  // Compiled once and reused; insert(entity) and insert(list) bind each GroupMsg through bind
  // below, one row per entity.
  private final EntityInsertionAdapter<GroupMsg> __insertionAdapterOfGroupMsg;

  // Removes a row by matching its mid column against the entity's getMsgId.
  private final EntityDeletionOrUpdateAdapter<GroupMsg> __deletionAdapterOfGroupMsg;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByServerMid;

  // Reusable statement that deleteMessages fills with one gid and runs inside a transaction.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGid;

  public IGroupChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMsg = new EntityInsertionAdapter<GroupMsg>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique key removes the
        // old row first, so inserting the same message again overwrites it instead of failing. The
        // column order in this text fixes the placeholder numbers that bind uses, so columns and
        // bind indexes must change together.
        return "INSERT OR REPLACE INTO `group_msg` (`mid`,`server_mid`,`gid`,`sender`,`content`,`type`,`time`,`status`,`ext`,`atInfos`,`linkList`,`minVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMsg value) {
        // Placeholder 1 is mid. Each nullable string is checked first, so bindString only ever
        // gets a non-null value and a null becomes SQL NULL.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          // Placeholder 2 is the server_mid column, filled from getContent. The reads put it back
          // with setContent, so this pairing must change on both sides at once.
          stmt.bindString(2, value.getContent());
        }
        // Placeholders 3 and 4 are gid and sender, taken from getTimestamp and getSeq. They are
        // primitive longs, so no null branch is needed.
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getSeq());
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          // The content column is filled from getText.
          stmt.bindString(5, value.getText());
        }
        stmt.bindLong(6, value.getType());
        // The time column is filled from getUid. Every ORDER BY time and every paging bound below
        // therefore works on whatever getUid returns.
        stmt.bindLong(7, value.getUid());
        // The status column is filled from getSubType. queryContent filters on this stored value.
        stmt.bindLong(8, value.getSubType());
        if (value.getExtJson() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtJson());
        }
        if (value.getAtsJson() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAtsJson());
        }
        if (value.getLinksJson() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLinksJson());
        }
        if (value.getNick() == null) {
          stmt.bindNull(12);
        } else {
          // The minVersion column is filled from getNick and is read back into setNick.
          stmt.bindString(12, value.getNick());
        }
      }
    };
    this.__deletionAdapterOfGroupMsg = new EntityDeletionOrUpdateAdapter<GroupMsg>(__db) {
      @Override
      public String createQuery() {
        // Deletes by mid only. A null getMsgId binds NULL, which no = comparison matches, so
        // nothing is deleted.
        return "DELETE FROM `group_msg` WHERE `mid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMsg value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
      }
    };
    this.__preparedStmtOfDeleteByServerMid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose server_mid equals the bound argument. A NULL argument matches no
        // row, because = NULL is never true in SQL.
        final String _query = "delete from group_msg where (server_mid = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByGid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message of one group in a single statement.
        final String _query = "delete from group_msg where (gid = ?)";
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
  public void insert(GroupMsg entities) {
    // Room's check against being called from inside a suspending transaction. It runs before the
    // transaction opens.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMsg.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessages(List<? extends GroupMsg> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so a failure on any element undoes the rows
      // already written in this call. An empty list writes nothing.
      __insertionAdapterOfGroupMsg.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessages(long gid) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The finally block releases it after
    // endTransaction, so the next caller can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGid.acquire();
    int _argIndex = 1;
    // Example: gid 7 removes every row whose gid column is 7, the value the insert took from
    // getTimestamp.
    _stmt.bindLong(_argIndex, gid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByGid.release(_stmt);
    }
  }

  @Override
  public List<GroupMsg> queryMessagePage(long gid, long lastTime, int count) {
    // Keyset paging returns rows strictly older than lastTime, newest first, at most count of
    // them. Example: stored times 50, 40, 30 and 20 with lastTime 45 and count 2 return 40 and 30.
    // The next page passes 30 and gets 20. Rows whose time equals lastTime are skipped. A count of
    // 0 returns an empty list, and in SQLite a negative limit means no limit.
    final String _sql = "select * from group_msg where (gid = ?) and (time < ?) order by time desc limit ?";
    // A pooled query with 3 argument slots. It goes back to the pool in finally, after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop. If select * lacks one of them, an
      // exception is thrown instead of a wrong column being read.
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfServerMid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_mid");
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atInfos");
      final int _cursorIndexOfLinkList = CursorUtil.getColumnIndexOrThrow(_cursor, "linkList");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      // getCount sizes the list up front. An empty cursor yields an empty list, never null.
      final List<GroupMsg> _result = new ArrayList<GroupMsg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMsg _item;
        _item = new GroupMsg();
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
        // server_mid goes into setContent, mirroring getContent on insert.
        _item.setContent(_tmpServerMid);
        final long _tmpGid;
        _tmpGid = _cursor.getLong(_cursorIndexOfGid);
        // gid goes to setTimestamp and sender goes to setSeq, the reverse of the insert binding.
        _item.setTimestamp(_tmpGid);
        final long _tmpSender;
        _tmpSender = _cursor.getLong(_cursorIndexOfSender);
        _item.setSeq(_tmpSender);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setText(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // time goes to setUid and status goes to setSubType, matching getUid and getSubType on
        // insert.
        _item.setUid(_tmpTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setSubType(_tmpStatus);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _item.setExtJson(_tmpExt);
        final String _tmpAtInfos;
        if (_cursor.isNull(_cursorIndexOfAtInfos)) {
          _tmpAtInfos = null;
        } else {
          _tmpAtInfos = _cursor.getString(_cursorIndexOfAtInfos);
        }
        _item.setAtsJson(_tmpAtInfos);
        final String _tmpLinkList;
        if (_cursor.isNull(_cursorIndexOfLinkList)) {
          _tmpLinkList = null;
        } else {
          _tmpLinkList = _cursor.getString(_cursorIndexOfLinkList);
        }
        _item.setLinksJson(_tmpLinkList);
        final String _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        }
        // minVersion is read into setNick.
        _item.setNick(_tmpMinVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GroupMsg> queryMessages(long gid) {
    // The whole history of one group, newest first. There is no limit, so the list grows with the
    // number of stored rows for that gid.
    final String _sql = "select * from group_msg where (gid = ?) order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfServerMid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_mid");
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atInfos");
      final int _cursorIndexOfLinkList = CursorUtil.getColumnIndexOrThrow(_cursor, "linkList");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      final List<GroupMsg> _result = new ArrayList<GroupMsg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMsg _item;
        _item = new GroupMsg();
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
        _item.setContent(_tmpServerMid);
        final long _tmpGid;
        _tmpGid = _cursor.getLong(_cursorIndexOfGid);
        _item.setTimestamp(_tmpGid);
        final long _tmpSender;
        _tmpSender = _cursor.getLong(_cursorIndexOfSender);
        _item.setSeq(_tmpSender);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setText(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setUid(_tmpTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setSubType(_tmpStatus);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _item.setExtJson(_tmpExt);
        final String _tmpAtInfos;
        if (_cursor.isNull(_cursorIndexOfAtInfos)) {
          _tmpAtInfos = null;
        } else {
          _tmpAtInfos = _cursor.getString(_cursorIndexOfAtInfos);
        }
        _item.setAtsJson(_tmpAtInfos);
        final String _tmpLinkList;
        if (_cursor.isNull(_cursorIndexOfLinkList)) {
          _tmpLinkList = null;
        } else {
          _tmpLinkList = _cursor.getString(_cursorIndexOfLinkList);
        }
        _item.setLinksJson(_tmpLinkList);
        final String _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        }
        _item.setNick(_tmpMinVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GroupMsg queryMessage(long gid, String server_mid) {
    // Looks up one message by group and server_mid. A null server_mid binds NULL, which never
    // matches, so the method then returns null.
    final String _sql = "select * from group_msg where (gid = ?) and (server_mid = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gid);
    _argIndex = 2;
    if (server_mid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, server_mid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfServerMid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_mid");
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atInfos");
      final int _cursorIndexOfLinkList = CursorUtil.getColumnIndexOrThrow(_cursor, "linkList");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      final GroupMsg _result;
      // Only the first matching row is used, even when several rows share the gid and server_mid.
      // With no match the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new GroupMsg();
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
        _result.setContent(_tmpServerMid);
        final long _tmpGid;
        _tmpGid = _cursor.getLong(_cursorIndexOfGid);
        _result.setTimestamp(_tmpGid);
        final long _tmpSender;
        _tmpSender = _cursor.getLong(_cursorIndexOfSender);
        _result.setSeq(_tmpSender);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setText(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setUid(_tmpTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setSubType(_tmpStatus);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _result.setExtJson(_tmpExt);
        final String _tmpAtInfos;
        if (_cursor.isNull(_cursorIndexOfAtInfos)) {
          _tmpAtInfos = null;
        } else {
          _tmpAtInfos = _cursor.getString(_cursorIndexOfAtInfos);
        }
        _result.setAtsJson(_tmpAtInfos);
        final String _tmpLinkList;
        if (_cursor.isNull(_cursorIndexOfLinkList)) {
          _tmpLinkList = null;
        } else {
          _tmpLinkList = _cursor.getString(_cursorIndexOfLinkList);
        }
        _result.setLinksJson(_tmpLinkList);
        final String _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        }
        _result.setNick(_tmpMinVersion);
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
  public List<GroupMsg> queryMessagesBySender(long gid, String serverMid) {
    // The subquery finds the time of the row with this server_mid, searching every group. The
    // outer query then returns this group's rows at or after that time, the anchor row included.
    // Example: if the anchor has time 30, rows of the gid with times 30, 40 and 50 come back. If
    // no row has that server_mid, the subquery yields NULL and nothing matches. There is no ORDER
    // BY, so the row order is not fixed.
    final String _sql = "select * from group_msg where (gid = ?) and (time >= (select time from group_msg where (server_mid = ?)))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gid);
    _argIndex = 2;
    if (serverMid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverMid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfServerMid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_mid");
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfAtInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "atInfos");
      final int _cursorIndexOfLinkList = CursorUtil.getColumnIndexOrThrow(_cursor, "linkList");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
      // The list is empty when the anchor is missing or no later rows exist.
      final List<GroupMsg> _result = new ArrayList<GroupMsg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMsg _item;
        _item = new GroupMsg();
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
        _item.setContent(_tmpServerMid);
        final long _tmpGid;
        _tmpGid = _cursor.getLong(_cursorIndexOfGid);
        _item.setTimestamp(_tmpGid);
        final long _tmpSender;
        _tmpSender = _cursor.getLong(_cursorIndexOfSender);
        _item.setSeq(_tmpSender);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setText(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setUid(_tmpTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setSubType(_tmpStatus);
        final String _tmpExt;
        if (_cursor.isNull(_cursorIndexOfExt)) {
          _tmpExt = null;
        } else {
          _tmpExt = _cursor.getString(_cursorIndexOfExt);
        }
        _item.setExtJson(_tmpExt);
        final String _tmpAtInfos;
        if (_cursor.isNull(_cursorIndexOfAtInfos)) {
          _tmpAtInfos = null;
        } else {
          _tmpAtInfos = _cursor.getString(_cursorIndexOfAtInfos);
        }
        _item.setAtsJson(_tmpAtInfos);
        final String _tmpLinkList;
        if (_cursor.isNull(_cursorIndexOfLinkList)) {
          _tmpLinkList = null;
        } else {
          _tmpLinkList = _cursor.getString(_cursorIndexOfLinkList);
        }
        _item.setLinksJson(_tmpLinkList);
        final String _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getString(_cursorIndexOfMinVersion);
        }
        _item.setNick(_tmpMinVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String queryContent(long gid) {
    // Returns the server_mid of the group's newest row whose status is neither 1 nor -2, where
    // status is the value stored from getSubType. Returns null when no row qualifies or when that
    // row's server_mid is NULL.
    final String _sql = "select server_mid from group_msg where (gid = ?) and (status != 1) and (status != -2)  order by time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gid);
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
