/*
 * Implements the version-5 database declared by RoomDb: it supplies the open helper, the
 * invalidation tracker and the DAO instances that RoomDb leaves abstract. On open, Room's
 * RoomOpenHelper uses the delegate here to create all tables on a new file, or to run RoomDb's
 * migrations and then check every table against the expected column layout. A mismatch reports
 * what was expected and what was found. Each DAO is created lazily on first request and reused for
 * the life of this database object, and clearAllTables empties all four tables in a single
 * transaction.
 */
package com.talvavia.werewolfkill.bean.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talvavia.lib.libchat.db.IConversationDao;
import com.talvavia.lib.libchat.db.IConversationDao_Impl;
import com.talvavia.lib.libchat.db.IGroupChatDao;
import com.talvavia.lib.libchat.db.IGroupChatDao_Impl;
import com.talvavia.lib.libchat.db.ISingleChatDao;
import com.talvavia.lib.libchat.db.ISingleChatDao_Impl;
import com.talvavia.werewolfkill.bean.db.cache.IDbCacheDao;
import com.talvavia.werewolfkill.bean.db.cache.IDbCacheDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDb_Impl extends RoomDb {
  // The four DAO fields are volatile so that the unlocked fast-path read in each getter sees a
  // fully built DAO published by another thread.
  private volatile ISingleChatDao _isingleChatDao;

  private volatile IGroupChatDao _iGroupChatDao;

  private volatile IConversationDao _iConversationDao;

  private volatile IDbCacheDao _idbcacheDao;

  // Builds the platform open helper for the file named in the configuration, such as "wk-7", with
  // a RoomOpenHelper callback that decides between creating, migrating and validating. The two
  // fixed strings passed at the end are checked against the value stored in room_master_table when
  // an existing file is opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 5 given to the delegate must equal the @Database version on RoomDb. A file
    // stored at version 3, for example, is brought up through the 3→4 and 4→5 migrations before
    // validation runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A new file skips all migrations, so each table is created here directly in its final
        // version-5 form. For example, minVersion is present from the start rather than added
        // later.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `single_msg` (`mid` TEXT NOT NULL DEFAULT '', `server_mid` TEXT NOT NULL DEFAULT '', `sender` INTEGER NOT NULL DEFAULT 0, `receiver` INTEGER NOT NULL DEFAULT 0, `content` TEXT DEFAULT '', `type` INTEGER NOT NULL DEFAULT 1, `time` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `ext` TEXT DEFAULT '{}', `minVersion` TEXT, PRIMARY KEY(`mid`))");
        // This is exactly the group_msg from MIGRATION_1_2 plus linkList and minVersion, the same
        // columns a file upgraded from version 1 ends up with.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_msg` (`mid` TEXT NOT NULL DEFAULT '', `server_mid` TEXT NOT NULL DEFAULT '', `gid` INTEGER NOT NULL DEFAULT 0, `sender` INTEGER NOT NULL DEFAULT 0, `content` TEXT DEFAULT '', `type` INTEGER NOT NULL DEFAULT 1, `time` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `ext` TEXT DEFAULT '{}', `atInfos` TEXT DEFAULT '', `linkList` TEXT, `minVersion` TEXT, PRIMARY KEY(`mid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation` (`cid` TEXT NOT NULL DEFAULT '', `type` INTEGER NOT NULL DEFAULT 1, `target_id` INTEGER NOT NULL DEFAULT 0, `mid` TEXT DEFAULT '', `time` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL DEFAULT 0, `msg_status` INTEGER NOT NULL DEFAULT 0, `content` TEXT DEFAULT '', `unread` INTEGER NOT NULL DEFAULT 0, `ext` TEXT DEFAULT '{}', `at_status` INTEGER NOT NULL DEFAULT 0, `first_unread_timestamp` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`cid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_cache` (`c_key` TEXT NOT NULL DEFAULT '', `time_in_mill` INTEGER NOT NULL DEFAULT 0, `value` TEXT NOT NULL DEFAULT '{}', PRIMARY KEY(`c_key`))");
        // Records the schema hash in room_master_table alongside the user tables, so a later open
        // of this file can compare it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '00df715ab0708128129af2709d69e969')");
      }

      // Drops the four user tables and then tells each registered callback. For RoomDb's callback
      // this means logging the destructive migration. room_master_table is not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `single_msg`");
        _db.execSQL("DROP TABLE IF EXISTS `group_msg`");
        _db.execSQL("DROP TABLE IF EXISTS `conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `db_cache`");
        // mCallbacks stays null when no callback was added to the builder, so each notification
        // loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once, right after createAllTables on a brand-new file, which lets RoomDb's callback
        // log the creation.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is set up and before the
        // callbacks run, so both already see a usable handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations touch the schema. None of the
        // tables declared here are full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's expected layout with what TableInfo.read finds in the file. Tables
      // are checked in the order single_msg, group_msg, conversation, db_cache, and the first
      // mismatch returns a failure whose message lists both the expected and the found layouts.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSingleMsg = new HashMap<String, TableInfo.Column>(10);
        // Each column is described by name, SQL type, NOT NULL flag, position in the primary key
        // (0 when not part of it) and default expression. For mid this is TEXT, NOT NULL, first
        // key column and default ''.
        _columnsSingleMsg.put("mid", new TableInfo.Column("mid", "TEXT", true, 1, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleMsg.put("server_mid", new TableInfo.Column("server_mid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleMsg.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleMsg.put("receiver", new TableInfo.Column("receiver", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleMsg.put("content", new TableInfo.Column("content", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleMsg.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        // The time column is NOT NULL with no default, matching the bare `time` INTEGER NOT NULL
        // in the CREATE statement. Giving it a default here would make every existing file fail
        // validation.
        _columnsSingleMsg.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleMsg.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSingleMsg.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY));
        // Expects a nullable column with no default, which is what ALTER TABLE ADD COLUMN
        // `minVersion` TEXT produces. Both migrated and new files therefore pass.
        _columnsSingleMsg.put("minVersion", new TableInfo.Column("minVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSingleMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSingleMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSingleMsg = new TableInfo("single_msg", _columnsSingleMsg, _foreignKeysSingleMsg, _indicesSingleMsg);
        final TableInfo _existingSingleMsg = TableInfo.read(_db, "single_msg");
        // TableInfo equality covers the columns, foreign keys and indices. A file whose column
        // differs only in its default, such as '' instead of '{}' for ext, is rejected here.
        if (!_infoSingleMsg.equals(_existingSingleMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "single_msg(com.talvavia.lib.libchat.SingleMsg).\n"
                  + " Expected:\n" + _infoSingleMsg + "\n"
                  + " Found:\n" + _existingSingleMsg);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupMsg = new HashMap<String, TableInfo.Column>(12);
        _columnsGroupMsg.put("mid", new TableInfo.Column("mid", "TEXT", true, 1, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMsg.put("server_mid", new TableInfo.Column("server_mid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMsg.put("gid", new TableInfo.Column("gid", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMsg.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMsg.put("content", new TableInfo.Column("content", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMsg.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMsg.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMsg.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMsg.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMsg.put("atInfos", new TableInfo.Column("atInfos", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // Matches the nullable, default-free linkList added by MIGRATION_3_4.
        _columnsGroupMsg.put("linkList", new TableInfo.Column("linkList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMsg.put("minVersion", new TableInfo.Column("minVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMsg = new TableInfo("group_msg", _columnsGroupMsg, _foreignKeysGroupMsg, _indicesGroupMsg);
        final TableInfo _existingGroupMsg = TableInfo.read(_db, "group_msg");
        if (!_infoGroupMsg.equals(_existingGroupMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "group_msg(com.talvavia.lib.libchat.GroupMsg).\n"
                  + " Expected:\n" + _infoGroupMsg + "\n"
                  + " Found:\n" + _existingGroupMsg);
        }
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(12);
        _columnsConversation.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("target_id", new TableInfo.Column("target_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("mid", new TableInfo.Column("mid", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("msg_status", new TableInfo.Column("msg_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("content", new TableInfo.Column("content", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY));
        // at_status and first_unread_timestamp expect NOT NULL DEFAULT 0, the same definition the
        // 1→2 and 2→3 ALTER statements use.
        _columnsConversation.put("at_status", new TableInfo.Column("at_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsConversation.put("first_unread_timestamp", new TableInfo.Column("first_unread_timestamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversation = new TableInfo("conversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
        final TableInfo _existingConversation = TableInfo.read(_db, "conversation");
        if (!_infoConversation.equals(_existingConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation(com.talvavia.lib.libchat.Conversation).\n"
                  + " Expected:\n" + _infoConversation + "\n"
                  + " Found:\n" + _existingConversation);
        }
        final HashMap<String, TableInfo.Column> _columnsDbCache = new HashMap<String, TableInfo.Column>(3);
        _columnsDbCache.put("c_key", new TableInfo.Column("c_key", "TEXT", true, 1, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCache.put("time_in_mill", new TableInfo.Column("time_in_mill", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // value is NOT NULL with default '{}', unlike the nullable ext columns in the message
        // tables.
        _columnsDbCache.put("value", new TableInfo.Column("value", "TEXT", true, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbCache = new TableInfo("db_cache", _columnsDbCache, _foreignKeysDbCache, _indicesDbCache);
        final TableInfo _existingDbCache = TableInfo.read(_db, "db_cache");
        if (!_infoDbCache.equals(_existingDbCache)) {
          return new RoomOpenHelper.ValidationResult(false, "db_cache(com.talvavia.werewolfkill.bean.db.cache.DbCacheEntity).\n"
                  + " Expected:\n" + _infoDbCache + "\n"
                  + " Found:\n" + _existingDbCache);
        }
        // Reached only when all four tables match. The open then proceeds to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "00df715ab0708128129af2709d69e969", "31027faaa36a2e0f266bd6488ece175c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder's configuration, so the helper implementation is
    // chosen there, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches the four user tables directly. The empty maps mean no full-text shadow
    // tables and no views need to be mapped onto them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "single_msg","group_msg","conversation","db_cache");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `single_msg`");
      _db.execSQL("DELETE FROM `group_msg`");
      _db.execSQL("DELETE FROM `conversation`");
      _db.execSQL("DELETE FROM `db_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint query is closed immediately because only its side effect is wanted. It
      // flushes the deletions from the log into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, the nested begin and end leave it open, inTransaction stays true and VACUUM
      // is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes it requires, so Room can check that
    // every one of them was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ISingleChatDao.class, ISingleChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IGroupChatDao.class, IGroupChatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IConversationDao.class, IConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IDbCacheDao.class, IDbCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty and getAutoMigrations returns an empty list, so every schema upgrade comes
    // from the manual migrations registered in RoomDb.init.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ISingleChatDao getSingleChatDao() {
    // Double-checked creation: a set field is returned without locking. Otherwise the lock on this
    // database is taken and the field checked again, so two racing first calls still build only
    // one DAO. The same pattern is repeated in the other three getters.
    if (_isingleChatDao != null) {
      return _isingleChatDao;
    } else {
      synchronized(this) {
        if(_isingleChatDao == null) {
          // The DAO receives this database, so its queries run against this instance and its
          // tracker, not against a later instance built for another user.
          _isingleChatDao = new ISingleChatDao_Impl(this);
        }
        return _isingleChatDao;
      }
    }
  }

  @Override
  public IGroupChatDao getGroupChatDao() {
    if (_iGroupChatDao != null) {
      return _iGroupChatDao;
    } else {
      synchronized(this) {
        if(_iGroupChatDao == null) {
          _iGroupChatDao = new IGroupChatDao_Impl(this);
        }
        return _iGroupChatDao;
      }
    }
  }

  @Override
  public IConversationDao getConversationDao() {
    if (_iConversationDao != null) {
      return _iConversationDao;
    } else {
      synchronized(this) {
        if(_iConversationDao == null) {
          _iConversationDao = new IConversationDao_Impl(this);
        }
        return _iConversationDao;
      }
    }
  }

  @Override
  public IDbCacheDao getDbCacheDao() {
    if (_idbcacheDao != null) {
      return _idbcacheDao;
    } else {
      synchronized(this) {
        if(_idbcacheDao == null) {
          // IDbCacheDao is created here like the chat DAOs, but RoomDb's save map never registers
          // it, so it is reached only through getDbCacheDao.
          _idbcacheDao = new IDbCacheDao_Impl(this);
        }
        return _idbcacheDao;
      }
    }
  }
}
