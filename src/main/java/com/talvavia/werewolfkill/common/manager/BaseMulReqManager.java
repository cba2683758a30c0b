/*
 * Merges single-key lookups made within a short window into one batch request, keeping the results
 * cached by key. Callers go through loadWithFallback or loadCachedFirst; addCallback groups their
 * callbacks per key in pendingCallbacks. scheduleFlush then posts one delayed message on the main
 * looper, whose handler calls flushPending. flushPending hands all pending keys to the subclass's
 * requestBatch and matches the results to keys by index, caching each item and calling
 * onItemLoaded before the callbacks. Subclasses supply requestOne, requestBatch and onItemLoaded.
 */
package com.talvavia.werewolfkill.common.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.interfaces.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 通用批量请求工具类
 * 将短时间多个单独的请求合并为批量请求，具体请求项由子类实现
 * <p>
 * loadCachedFirst 在 cache 中已有相应数据时直接使用 cache 中数据
 */
public abstract class BaseMulReqManager<K, V> {

    /**
     * This class only adds or replaces entries here, through putCache; results of requestOne are
     * not stored by it.
     */
    private final Map<K, V> cache = new HashMap<>();
    /**
     * A key's callback list stays here until its batch result or batch error is delivered, then it
     * is removed.
     */
    protected final Map<K, List<DataCallback<V>>> pendingCallbacks = new HashMap<>();

    /**
     * Bound to the main looper, so flushPending runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only the message code sent by scheduleFlush triggers a flush.
            if (msg.what == 0x100) {
                flushPending();
            }
        }
    };


    private void addCallback(K key, DataCallback<V> callback) {
        // Callers asking for the same key before a flush share one list, so the key is requested
        // once but every callback is answered.
        List<DataCallback<V>> cbs = pendingCallbacks.get(key);
        if (cbs == null) {
            cbs = new LinkedList<>();
            pendingCallbacks.put(key, cbs);
        }
        cbs.add(callback);
        // scheduleFlush does nothing while a flush is already queued, so the window starts at the
        // first request, not the last.
        scheduleFlush();
    }

    protected void flushPending() {
        if (pendingCallbacks.isEmpty()) {
            return;
        }

        // The key order is fixed here, because results are matched to keys by position.
        final List<K> keys = new ArrayList<>(pendingCallbacks.keySet());
        requestBatch(keys, new DataCallback<List<V>>() {
            @Override
            public void onSuccess(List<V> res) {
                // Key i takes res.get(i). Keys past the end of res get a "server data empty"
                // error. Example: keys [a,b,c] with 2 results serve a and b, and c errors.
                for (int i = 0; i < keys.size(); i++) {
                    K key = keys.get(i);
                    // remove returns null if the key was already delivered, and that key is then
                    // skipped.
                    List<DataCallback<V>> cbs = pendingCallbacks.remove(key);
                    if (cbs != null) {
                        if (i < res.size()) {
                            V item = res.get(i);
                            // The item is cached before onItemLoaded and the callbacks, so a
                            // callback calling get already sees it.
                            putCache(key, item);
                            onItemLoaded(key, item);
                            for (DataCallback<V> cb : cbs) {
                                cb.onSuccess(item);
                            }
                        } else {
                            for (DataCallback<V> cb : cbs) {
                                cb.onError(new RuntimeException("server data empty"), -1, "server data empty");
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // A batch failure gives every key in this batch the same error; the wrappers from
                // the load methods decide any fallback.
                for (K id : keys) {
                    Log.e("ReqManager", "remove req for: " + id);
                    List<DataCallback<V>> cbs = pendingCallbacks.remove(id);
                    if (cbs != null) {
                        for (DataCallback<V> cb : cbs) {
                            cb.onError(e, code, msg);
                        }
                    }
                }
            }
        });
    }

    @Nullable
    protected V getCached(K key) {
        return cache.get(key);
    }

    @Nullable
    public V get(K key) {
        // Reads the cache only: it never starts a request and returns null on a miss.
        return getCached(key);
    }

    /**
     * 批量请求数据，失败时回退到缓存
     * <p>
     * 1. 请求成功，回调并更新缓存
     * 2. 请求失败，有缓存则回调缓存，否则单独请求
     *
     * @param cb 结果回调，可为 null
     */
    public void loadWithFallback(K key, DataCallback<V> cb) {
        addCallback(key, new DataCallback<V>() {
            @Override
            public void onSuccess(V res) {
                if (cb != null) {
                    cb.onSuccess(res);
                }
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                // The cache is used only after the batch fails; a successful batch always returns
                // fresh data.
                V cache = getCached(key);
                if (cache != null) {
                    if (cb != null) {
                        cb.onSuccess(cache);
                    }
                } else {
                    // cb is passed on as is, so requestOne may receive null here.
                    requestOne(key, cb);
                }
            }
        });
    }

    /**
     * 先加载缓存，缓存未命中才批量请求，批量请求失败再单独请求
     */
    public void loadCachedFirst(K key, DataCallback<V> cb) {
        V cache = getCached(key);
        if (cache != null) {
            // cb must not be null here. A cache hit answers at once on the caller's thread, with
            // no request.
            cb.onSuccess(cache);
            return;
        }

        addCallback(key, new DataCallback<V>() {
            @Override
            public void onSuccess(V res) {
                cb.onSuccess(res);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                // After a batch failure, only this key is retried through requestOne.
                requestOne(key, new DataCallback<V>() {
                    @Override
                    public void onSuccess(V res) {
                        cb.onSuccess(res);
                    }

                    // 单独请求失败时回调批量请求的错误
                    @Override
                    public void onError(Throwable singleThrowable, int singleCode, String singleMsg) {
                        cb.onError(throwable, code, msg);
                    }
                });
            }
        });
    }

    protected void putCache(K key, V value) {
        cache.put(key, value);
    }

    protected void scheduleFlush() {
        if (!handler.hasMessages(0x100)) {
            // The 100 ms delay gathers requests into one batch. Example: requests at 0, 30 and 90
            // ms all go out in a single flush at about 100 ms.
            handler.sendEmptyMessageDelayed(0x100, 100);
        }
    }

    /**
     * Single-key request used as the fallback after a batch error.
     */
    protected abstract void requestOne(K key, DataCallback<V> cb);

    /**
     * 批量请求
     * 由子类实现具体如何发起批量请求
     *
     * @param keys 批量处理的键列表
     * @param cb   请求返回回调，需要确保返回结果与 key 列表顺序一致
     */
    protected abstract void requestBatch(List<K> keys, DataCallback<List<V>> cb);


    /**
     * Hook called for each item a batch returns, after it is cached and before its callbacks run.
     */
    protected abstract void onItemLoaded(K key, V value);

}
