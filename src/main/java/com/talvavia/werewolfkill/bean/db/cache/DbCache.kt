package com.talvavia.werewolfkill.bean.db.cache

import com.talvavia.lib.baseutil.GsonUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.werewolfkill.bean.db.RoomDb

/**
 * Key-value cache persisted through Room. Every read and write runs on the IO thread, and
 * callbacks are always posted to the main thread.
 */
object DbCache{
    @JvmStatic
    fun put(key: String, entity: Any){
        // Stores the object as JSON with the current time, which readEntity later compares against
        // maxAge.
        ThreadUtil.runOnIoThread { saveEntity(key, entity) }
    }

    
    private fun saveEntity(key: String, entity: Any) {
        RoomDb.getInstance().getDbCacheDao().insert(DbCacheEntity(
            key = key,
            timeInMill = System.currentTimeMillis(),
            value = GsonUtil.toJson(entity)
        ))
    }
    
    @JvmStatic
    fun trim(){
        // put never calls this, so the table only shrinks when a caller invokes trim.
        ThreadUtil.runOnIoThread { trimIfFull() }
    }

    private fun trimIfFull() {
        // Above 10000 rows the 2000 oldest by timeInMill are removed, leaving about 8000.
        if (RoomDb.getInstance().getDbCacheDao().getCount() > 10000) {
            RoomDb.getInstance().getDbCacheDao().deleteOldest(2000)
        }
    }

    
    /**
     * @param key       the cache key.
     * @param c         the target class to convert.
     * @param maxAge    the max cache data age, if exceeds, the data is ignored and callback with failure..
     * @param callback  the notify callback.
     * @param <T>       the class type.
     */
    @JvmStatic
    fun <T> getWithMaxAge(key: String, c: Class<T>, maxAge: Long, callback: DataCallback<T>?){
        ThreadUtil.runOnIoThread { readEntity(key, maxAge, c, callback) }
    }

    /**
     * get a cache with max age: 7 days.
     * @param key       the cache key.
     * @param c         the target class to convert.
     * @param callback  the notify callback.
     * @param <T>       the class type.
     */
    @JvmStatic
    fun <T> get(key: String, c: Class<T>, callback: DataCallback<T>?){
        // 604800000 ms is 7 days (7 * 24 * 3600 * 1000).
        getWithMaxAge(key, c, 604800000L, callback)
    }

    
    private fun <T> readEntity(key: String, maxAge: Long, c: Class<T>, callback: DataCallback<T>?) {
        val entity: DbCacheEntity? = RoomDb.getInstance().getDbCacheDao().findByKey(key)
        if (entity != null) {
            val value: String = entity.value
            // An entry is fresh only while strictly younger than maxAge; one exactly maxAge old
            // counts as expired.
            if (entity.timeInMill + maxAge > System.currentTimeMillis()) {
                try {
                    val result: T = GsonUtil.fromJson(value, c)
                    if (callback != null) ThreadUtil.runOnMainThread(Runnable {
                        callback.onSuccess(
                            result
                        )
                    })
                } catch (e: Exception) {
                    if (callback != null) ThreadUtil.runOnMainThread(Runnable { callback.onError(e, -1, "cache error $e") })
                }
            } else {
                if (callback != null) ThreadUtil.runOnMainThread(Runnable {
                    callback.onError(
                        RuntimeException("expired"),
                        -1,
                        "item expired"
                    )
                })
            }
        } else {
            // A missing key reports code 0, while expiry and JSON failures report -1, so callers
            // can tell them apart.
            if (callback != null) ThreadUtil.runOnMainThread(Runnable {
                callback.onError(
                    RuntimeException("not exist"),
                    0,
                    "not exist"
                )
            })
        }
    }
}
