/*
 * Implements IConversationDao over Room for the conversation table, turning Conversation objects
 * into SQL rows and back. The constructor builds four statement adapters on one database; the
 * write methods run the insert and delete adapters inside their own transactions, findConversation
 * reads one row by cid on the calling thread, and the two observe methods return LiveData that
 * reruns its query whenever Room's invalidation tracker sees a change to conversation. Write and
 * read paths share one fixed pairing of Conversation properties to columns, so changing one side
 * without the other breaks round-trips.
 */
package com.talvavia.lib.libchat.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvavia.lib.libchat.Conversation;
import com.talvavia.lib.libchat.ConversationCid;
import com.talvavia.lib.libchat.ConversationLastMid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class IConversationDao_Impl implements IConversationDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Conversation> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<ConversationCid> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<Conversation> updateAdapter;
    private final EntityDeletionOrUpdateAdapter<ConversationLastMid> updateLastMidAdapter;

    /**
     * No type converters are needed because every bound value is a string, long or int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public IConversationDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<Conversation>(__db) {

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that clashes with an existing row's unique key delete
                // that row and write the new one instead of failing.
                return "INSERT OR REPLACE INTO `conversation` (`cid`,`type`,`target_id`,`mid`,`time`,`status`,`msg_status`,`content`,`unread`,`ext`,`at_status`,`first_unread_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameters follow the column list, with this pairing used across the class: getName
            // to mid, getFlags to status, getUnread to msg_status, getExtra to content,
            // getLastTime to unread, getSettings to at_status and getTopTime to
            // first_unread_timestamp.
            @Override
            public void bind(SupportSQLiteStatement stmt, Conversation value) {
                // Each nullable string is checked and bound as SQL NULL, which the read methods
                // map back to null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, (long) value.getType());
                stmt.bindLong(3, value.getSeq());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                stmt.bindLong(5, value.getTime());
                stmt.bindLong(6, (long) value.getFlags());
                stmt.bindLong(7, (long) value.getUnread());
                if (value.getExtra() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExtra());
                }
                stmt.bindLong(9, value.getLastTime());
                if (value.getExt() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getExt());
                }
                stmt.bindLong(11, (long) value.getSettings());
                stmt.bindLong(12, value.getTopTime());
            }
        };
        // Deletes by cid taken from a ConversationCid holder, so callers need not build a whole
        // Conversation.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ConversationCid>(__db) {

            @Override
            public String createQuery() {
                return "DELETE FROM `conversation` WHERE `cid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConversationCid value) {
                if (value.getCid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCid());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `conversation` SET `cid` = ?,`type` = ?,`target_id` = ?,`mid` = ?,`time` = ?,`status` = ?,`msg_status` = ?,`content` = ?,`unread` = ?,`ext` = ?,`at_status` = ?,`first_unread_timestamp` = ? WHERE `cid` = ?";
            }

            // Same twelve bindings as the insert adapter, plus getId again at position 13 for the
            // WHERE clause, so the row keeps its cid; OR REPLACE resolves a unique-key clash by
            // removing the other row.
            @Override
            public void bind(SupportSQLiteStatement stmt, Conversation value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, (long) value.getType());
                stmt.bindLong(3, value.getSeq());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                stmt.bindLong(5, value.getTime());
                stmt.bindLong(6, (long) value.getFlags());
                stmt.bindLong(7, (long) value.getUnread());
                if (value.getExtra() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExtra());
                }
                stmt.bindLong(9, value.getLastTime());
                if (value.getExt() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getExt());
                }
                stmt.bindLong(11, (long) value.getSettings());
                stmt.bindLong(12, value.getTopTime());
                if (value.getId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getId());
                }
            }
        };
        this.updateLastMidAdapter = new EntityDeletionOrUpdateAdapter<ConversationLastMid>(__db) {

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `conversation` SET `cid` = ?,`mid` = ? WHERE `cid` = ?";
            }

            // getMid fills positions 1 and 3, so cid is set to the value it is matched on and only
            // mid changes: getMid "c1" with getLastMsgId "m7" gives the row with cid c1 the mid
            // m7.
            @Override
            public void bind(SupportSQLiteStatement stmt, ConversationLastMid value) {
                if (value.getMid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMid());
                }
                if (value.getLastMsgId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLastMsgId());
                }
                if (value.getMid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMid());
                }
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, so a failure on any element rolls back all of
     * them.
     */
    @Override // com.talvavia.lib.libchat.db.IConversationDao
    public void insertConversations(List<? extends Conversation> investments) {
        // Room's guard that this blocking call is not made inside a coroutine transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(investments);
            // Without this mark, endTransaction in the finally block rolls the work back, which is
            // what happens when the insert throws.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Single-row form of the same transactional insert.
     */
    @Override // com.talvavia.lib.libdb.BaseDao
    public void insert(Conversation conversation) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(conversation);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the rows whose cid matches; when none match nothing changes and no error is raised.
     */
    @Override // com.talvavia.lib.libchat.db.IConversationDao
    public void deleteConversation(ConversationCid conversations) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(conversations);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.talvavia.lib.libchat.db.IConversationDao
    public Conversation findConversation(String cid) {
        Conversation _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from conversation where cid = ?", 1);
        // A null cid binds NULL, and cid = NULL matches no row in SQL, so the method then returns
        // null.
        if (cid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, cid);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are found by name, so the order of select * does not matter; a missing
            // column throws IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "target_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
            int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
            int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "at_status");
            int _cursorIndexOfTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_unread_timestamp");
            // Only the first row is read; an empty result yields null.
            if (_cursor.moveToFirst()) {
                Conversation _result2 = new Conversation();
                _result2.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                _result2.setType(_cursor.getInt(_cursorIndexOfType));
                _result2.setSeq(_cursor.getLong(_cursorIndexOfSeq));
                _result2.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _result2.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result2.setFlags(_cursor.getInt(_cursorIndexOfFlags));
                _result2.setUnread(_cursor.getInt(_cursorIndexOfUnread));
                _result2.setExtra(_cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra));
                _result2.setLastTime(_cursor.getLong(_cursorIndexOfLastTime));
                _result2.setExt(_cursor.isNull(_cursorIndexOfExt) ? null : _cursor.getString(_cursorIndexOfExt));
                _result2.setSettings(_cursor.getInt(_cursorIndexOfSettings));
                _result2.setTopTime(_cursor.getLong(_cursorIndexOfTopTime));
                _result = _result2;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled statement are freed even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.talvavia.lib.libchat.db.IConversationDao
    public LiveData<List<Conversation>> observeConversations() {
        // The explicit select list fixes positions 0 to 11, which the callback reads by index, and
        // orders rows newest time first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `conversation`.`cid` AS `cid`, `conversation`.`type` AS `type`, `conversation`.`target_id` AS `target_id`, `conversation`.`mid` AS `mid`, `conversation`.`time` AS `time`, `conversation`.`status` AS `status`, `conversation`.`msg_status` AS `msg_status`, `conversation`.`content` AS `content`, `conversation`.`unread` AS `unread`, `conversation`.`ext` AS `ext`, `conversation`.`at_status` AS `at_status`, `conversation`.`first_unread_timestamp` AS `first_unread_timestamp` from conversation order by time desc", 0);
        // Room runs the callable off the main thread and reruns it on each change to conversation
        // while the LiveData is observed; false means the query runs without a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"conversation"}, false, new Callable<List<Conversation>>() {

            // Every rerun reuses the statement, so it is released only when the callable itself is
            // garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<Conversation> call() throws Exception {
                Cursor _cursor = DBUtil.query(IConversationDao_Impl.this.database, _statement, false, null);
                try {
                    // Sizing from getCount avoids regrowth; an empty table gives an empty list,
                    // never null.
                    List<Conversation> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Conversation _item = new Conversation();
                        _item.setId(_cursor.isNull(0) ? null : _cursor.getString(0));
                        _item.setType(_cursor.getInt(1));
                        _item.setSeq(_cursor.getLong(2));
                        _item.setName(_cursor.isNull(3) ? null : _cursor.getString(3));
                        _item.setTime(_cursor.getLong(4));
                        _item.setFlags(_cursor.getInt(5));
                        _item.setUnread(_cursor.getInt(6));
                        _item.setExtra(_cursor.isNull(7) ? null : _cursor.getString(7));
                        _item.setLastTime(_cursor.getLong(8));
                        _item.setExt(_cursor.isNull(9) ? null : _cursor.getString(9));
                        _item.setSettings(_cursor.getInt(10));
                        _item.setTopTime(_cursor.getLong(11));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override // com.talvavia.lib.libchat.db.IConversationDao
    public LiveData<Long> observeLatestTime() {
        // Sums unread over rows whose status has the lowest bit clear: rows (unread 3, status 0),
        // (5, 1) and (2, 2) give 5, since only the middle row has that bit set.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select sum(unread) from conversation where ((status & 1) = 0)", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"conversation"}, false, new Callable<Long>() {

            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                Long _result;
                Cursor _cursor = DBUtil.query(IConversationDao_Impl.this.database, _statement, false, null);
                try {
                    // sum over no matching rows yields SQL NULL, so an empty or fully excluded
                    // table emits null rather than 0.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Long.valueOf(_cursor.getLong(0));
                            return _result;
                        }
                    }
                    _result = null;
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
