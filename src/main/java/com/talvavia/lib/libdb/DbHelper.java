/*
 * Keeps the one registered Db in a volatile static field and forwards save calls to it.
 */
package com.talvavia.lib.libdb;

/**
 * 数据库入口：当前打开的数据库由 setDb 注册，save 写入它
 */
public class DbHelper {

    public interface Db {
        <T extends DbModel> void save(T model, Class<T> cls);
    }

    private static volatile Db db;

    public static void setDb(Db db) {
        DbHelper.db = db;
    }

    /**
     * 还没有打开数据库时不写入
     */
    public static <T extends DbModel> void save(T model, Class<T> cls) {
        // Copied to a local, so a setDb(null) on another thread between the check and the call
        // cannot make the call on null.
        Db current = db;
        if (current != null) {
            current.save(model, cls);
        }
    }
}
