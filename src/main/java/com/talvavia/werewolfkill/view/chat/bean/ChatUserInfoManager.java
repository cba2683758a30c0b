/*
 * Batches lookups of chat user profiles by uid, as a singleton built on BaseMulReqManager.
 * flushPending takes up to 20 uids waiting in pendingCallbacks, fetches them in one HTTP call and
 * matches results to uids by position. Each loaded user goes through putCache and into DbCache,
 * every waiting callback is answered, and then scheduleFlush picks up whatever uids remain.
 * requestOne reads a single profile from DbCache with a one-day limit, and setMute changes only
 * the local copy of a profile.
 */
package com.talvavia.werewolfkill.view.chat.bean;

import android.util.Log;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.interfaces.DataCallback;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.bean.db.cache.DbCache;
import com.talvavia.werewolfkill.bean.db.cache.DbCacheKey;
import com.talvavia.werewolfkill.common.manager.BaseMulReqManager;
import com.talvavia.werewolfkill.network.WKNetWorkApi;

import java.util.ArrayList;
import java.util.List;

public class ChatUserInfoManager extends BaseMulReqManager<Long, ChatUserInfo> {

    /**
     * Passed to every request observer, so all batch subscriptions are registered in one bundle.
     */
    private final DisposableBundle disposableBundle = new DisposableBundle();

    /**
     * Eagerly created single instance; the private constructor prevents others.
     */
    private static final ChatUserInfoManager instance = new ChatUserInfoManager();

    public static ChatUserInfoManager getInstance() {
        return instance;
    }

    private ChatUserInfoManager() {
    }

    @Override
    protected void flushPending() {
        // With nothing waiting, it returns without scheduling another flush, which ends the cycle.
        if (pendingCallbacks.isEmpty()) {
            return;
        }
        List<Long> keys = new ArrayList<>(pendingCallbacks.keySet());
        // Caps a batch at 20 uids. With 45 pending, 20 are sent now and the other 25 stay in
        // pendingCallbacks until scheduleFlush runs after this reply.
        if (keys.size() > 20) {
            keys = CollectionUtil.subListSafe(keys, 0, 20);
        }
        // keys may be reassigned above, so this final copy is what the anonymous callback
        // captures.
        final List<Long> batch = keys;
        // 批量请求
        requestBatch(keys, new DataCallback<List<ChatUserInfo>>() {
            @Override
            public void onSuccess(List<ChatUserInfo> data) {
                // Pairs results by index: the i-th profile is taken as the i-th uid sent, so the
                // server must answer in request order. Sending 3 uids and receiving 2 gives the
                // third uid's callbacks a "server data empty" error.
                for (int i = 0; i < batch.size(); i++) {
                    Long userId = batch.get(i);
                    // Removing before answering means each waiting uid is answered once; a uid
                    // already removed is skipped.
                    List<DataCallback<ChatUserInfo>> callbacks = pendingCallbacks.remove(userId);
                    if (callbacks == null) {
                        continue;
                    }
                    if (i < data.size()) {
                        ChatUserInfo user = data.get(i);
                        putCache(userId, user);
                        onItemLoaded(userId, user);
                        for (DataCallback<ChatUserInfo> callback : callbacks) {
                            callback.onSuccess(user);
                        }
                    } else {
                        for (DataCallback<ChatUserInfo> callback : callbacks) {
                            callback.onError(new RuntimeException("server data empty"), -1, "server data empty");
                        }
                    }
                }
                // Starts the next batch for uids left over, or added while this request was in
                // flight.
                scheduleFlush();
            }

            @Override
            public void onError(Throwable error, int code, String msg) {
                // A failed request fails every uid in the batch with the same error and drops
                // their callbacks instead of retrying.
                for (Long userId : batch) {
                    Log.e("ReqManager", "remove req for: " + userId);
                    List<DataCallback<ChatUserInfo>> callbacks = pendingCallbacks.remove(userId);
                    if (callbacks == null) {
                        continue;
                    }
                    for (DataCallback<ChatUserInfo> callback : callbacks) {
                        callback.onError(error, code, msg);
                    }
                }
                scheduleFlush();
            }
        });

    }

    @Override
    protected void requestBatch(List<Long> batch, DataCallback<List<ChatUserInfo>> callback) {
        // Builds the uid parameter from the decimal strings of the batch.
        String uids = CollectionUtil.joinMapped(batch, String::valueOf);
        ApiHelper.request(WKNetWorkApi.getChatService().getMultiChatUserInfo(uids), new BaseAutoObserver<BaseResponse<List<ChatUserInfo>>>(disposableBundle) {
            @Override
            public void onSuccess(BaseResponse<List<ChatUserInfo>> bean) {
                // Hands the list straight to flushPending's handler, which pairs it with uids by
                // position.
                callback.onSuccess(bean.data);
            }

            @Override
            public void onFailure(NetworkThrowable throwable) {
                // Forwards the network error code and message unchanged.
                callback.onError(throwable, throwable.errorCode, throwable.getMessage());
            }
        });
    }

    @Override
    protected void requestOne(Long userId, DataCallback<ChatUserInfo> callback) {
        // Single-profile lookup from DbCache with a max age of 24*3600*1000 ms, which is
        // 86,400,000 ms, or one day.
        DbCache.getWithMaxAge(DbCacheKey.chatUserConversationKey(userId), ChatUserInfo.class, 24*3600*1000L,
                callback);
    }

    @Override
    protected void onItemLoaded(Long item, ChatUserInfo data) {
        // Persists each loaded profile under the per-user conversation key, the same key
        // requestOne reads.
        DbCache.put(DbCacheKey.chatUserConversationKey(item), data);
    }

    /**
     * Loads the profile, preferring the cache, then applies the mute value through
     * MuteUpdateCallback. The change is not sent to the server from here.
     */
    public void setMute(long uid, boolean mute) {
        // 只更新本地缓存
        loadCachedFirst(uid, new MuteUpdateCallback(this, mute, uid));
    }

    /**
     * Writes only when the value differs, so a repeated call with the same value skips both cache
     * writes.
     */
    private void applyMute(boolean mute, long uid, ChatUserInfo userInfo) {
        if (userInfo.mute != mute) {
            userInfo.mute = mute;
            putCache(uid, userInfo);
            onItemLoaded(uid, userInfo);
        }
    }

    /**
     * Static bridge that lets MuteUpdateCallback, a separate class, reach the private applyMute.
     */
    public static void onMuteLoaded(ChatUserInfoManager manager, boolean mute, long uid, ChatUserInfo userInfo) {
        manager.applyMute(mute, uid, userInfo);
    }
}
