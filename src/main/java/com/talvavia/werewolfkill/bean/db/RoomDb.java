/*
 * Opens and keeps one Room database of chat messages, conversations and cached entries per user,
 * in a file named "wk-" followed by the user id. init builds or replaces the shared instance, and
 * getInstance calls it lazily with the application context and the current user's uid. Both
 * methods are synchronized on the class, so a user switch and a lazy open cannot interleave. The
 * save method routes a model to the DAO registered for its class, filling that class-to-DAO map on
 * first use. Four chained migrations carry older files up to schema version 5.
 */
package com.talvavia.werewolfkill.bean.db;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talvavia.lib.libchat.Conversation;
import com.talvavia.lib.libchat.GroupMsg;
import com.talvavia.lib.libchat.SingleMsg;
import com.talvavia.lib.libchat.db.IConversationDao;
import com.talvavia.lib.libchat.db.IGroupChatDao;
import com.talvavia.lib.libchat.db.ISingleChatDao;
import com.talvavia.lib.libdb.BaseDao;
import com.talvavia.lib.libdb.DbHelper;
import com.talvavia.lib.libdb.DbModel;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.bean.db.cache.DbCache;
import com.talvavia.werewolfkill.bean.db.cache.DbCacheEntity;
import com.talvavia.werewolfkill.bean.db.cache.IDbCacheDao;
import com.talvavia.werewolfkill.provider.UserInfoProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天缓存数据库
 */
@Database(
        entities = {SingleMsg.class, GroupMsg.class, Conversation.class, DbCacheEntity.class},
        version = 5
)
public abstract class RoomDb extends RoomDatabase implements DbHelper.Db {
    // Name of the file the current instance was built on, such as "wk-7" for uid 7. It is "" when
    // no instance is open, and init compares it to detect a change of user.
    private static String currentDbName = "";
    // Shared instance. It is only read and replaced inside the synchronized static methods, which
    // all lock RoomDb.class.
    private static RoomDb instance;
    // Maps an entity class to its DAO. It is filled lazily by save under its own lock rather than
    // the class lock.
    private final Map<Class<?>, BaseDao<?>> daoMap = new HashMap<>();

    // Each database object Room constructs hands itself to DbHelper as its DbHelper.Db, so a
    // rebuild for a new user replaces the earlier one there.
    public RoomDb() {
        DbHelper.setDb(this);
    }

    // Opens the database for whichever user UserInfoProvider reports at that moment, but only when
    // nothing has been opened yet. After that it returns the existing instance even if the user
    // has since changed, until init is called.
    synchronized public static RoomDb getInstance() {
        if (instance == null) {
            init(WKApplication.getInstance(), UserInfoProvider.getInstance().getUid());
        }
        return instance;
    }

    abstract public ISingleChatDao getSingleChatDao();

    abstract public IGroupChatDao getGroupChatDao();

    abstract public IConversationDao getConversationDao();

    abstract public IDbCacheDao getDbCacheDao();

    // The unchecked cast holds because putDao only ever stores a DAO under the class of the model
    // it handles.
    private <T extends DbModel> BaseDao<T> getDao(Class<T> cls) {
        return (BaseDao<T>) daoMap.get(cls);
    }

    // Does nothing when the open instance already uses the file for this uid. Otherwise it
    // rebuilds the instance.
    synchronized public static void init(Context context, long uid) {
        if (instance == null || !instance.isOpen() || !("wk-" + uid).equals(currentDbName)) {
            // Switching from uid 7 to uid 9 with "wk-7" open closes that instance and clears the
            // state. The recursive call then finds instance null and takes the build branch below,
            // so recursion is at most one level deep.
            if (instance != null && instance.isOpen() && !("wk-" + uid).equals(currentDbName)) {
                instance.close();
                instance = null;
                currentDbName = "";
                init(context, uid);
            } else {
                // Reached when there is no instance, when the instance is closed, or after the
                // reset above. The name is set before building so it always matches the file being
                // opened.
                currentDbName = ("wk-" + uid);
                instance = Room.databaseBuilder(context, RoomDb.class, currentDbName)
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                        .addCallback(new Callback() {
                            @Override
                            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                super.onCreate(db);
                                Log.e("RoomDb", "onCreate " + db);
                            }

                            @Override
                            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                super.onOpen(db);
                                Log.e("RoomDb", "onOpen " + db);
                            }

                            @Override
                            public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
                                super.onDestructiveMigration(db);
                                Log.e("RoomDb", "onDestructiveMigration " + db);
                            }
                        })
                        .build();
                // Runs after every successful build, so it always acts on the newly opened
                // database.
                DbCache.trim();
            }
        }
    }

    // Only the three chat entity classes are registered. DbCacheEntity is reached through
    // getDbCacheDao instead.
    private void registerDaos() {
        this.putDao(SingleMsg.class, this.getSingleChatDao());
        this.putDao(GroupMsg.class, this.getGroupChatDao());
        this.putDao(Conversation.class, this.getConversationDao());
    }

    private <T extends DbModel> void putDao(Class<T> cls, BaseDao<T> dao) {
        this.daoMap.put(cls, dao);
    }

    @Override
    public <T extends DbModel> void save(T model, Class<T> cls) {
        BaseDao<T> dao;
        // The emptiness check and registration share one lock, so concurrent first saves register
        // only once. The DAO call itself runs outside the lock.
        synchronized (this.daoMap) {
            if (this.daoMap.isEmpty()) {
                this.registerDaos();
            }

            dao = this.getDao(cls);
        }
        dao.save(model);
    }

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Creates group_msg without linkList and minVersion. Those columns come in 3→4 and
            // 4→5, so a version-1 file ends with the same group_msg columns that a fresh version-5
            // file gets.
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_msg` (`mid` TEXT NOT NULL DEFAULT '', `server_mid` TEXT NOT NULL DEFAULT '', `gid` INTEGER NOT NULL DEFAULT 0, `sender` INTEGER NOT NULL DEFAULT 0, `content` TEXT DEFAULT '', `type` INTEGER NOT NULL DEFAULT 1, `time` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `ext` TEXT DEFAULT '{}', `atInfos` TEXT DEFAULT '', PRIMARY KEY(`mid`))");
            database.execSQL("ALTER TABLE `conversation` ADD COLUMN `at_status` INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `conversation` ADD COLUMN `first_unread_timestamp` INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column is nullable with no default, matching the linkList column expected when
            // the schema is validated on open.
            database.execSQL("ALTER TABLE `group_msg` ADD COLUMN `linkList` TEXT");
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Both message tables gain the same nullable minVersion column in one step, so a file
            // at version 5 always has it in both.
            database.execSQL("ALTER TABLE `single_msg` ADD COLUMN `minVersion` TEXT");
            database.execSQL("ALTER TABLE `group_msg` ADD COLUMN `minVersion` TEXT");
        }
    };
}
