/*
 * Static helpers that fetch brief user info for a list of uids from the account service and store
 * each returned user in a caller-owned map keyed by uid. loadUsers and loadMiniUsers request every
 * uid. loadUsersCached and loadMiniUsersCachedByType first split the uids into cached and missing
 * ones, request only the missing ones, and answer from the cache alone when none are missing.
 * getMultiUserSimpleInfo wraps each user in an entry, while getMultiUserSimpleInfoV2 returns a
 * flat list. Each observer is built with the caller's DisposableBundle, and results go to the
 * optional listener.
 */
package com.talvavia.werewolfkill.common.manager;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.lang.Picker;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.bean.dto.MultiUserSimpleInfo;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserCacheManager {


    /**
     * onLoaded gets the users gathered by one call; onFailed reports a network failure without
     * details.
     */
    public interface OnRequestDoneListener {
        void onLoaded(List<UserInfoMini> userInfoMiniList);

        void onFailed();
    }

    /**
     * Requests every uid, even those already in userCache; the cache is only written to.
     */
    public static void loadUsers(Map<Long, UserInfoMini> userCache, DisposableBundle disposableBundle, List<Long> uidList, OnRequestDoneListener onRequestDoneListener) {
        // Turns the uids into the single string the endpoint takes.
        String uidListStr = CollectionUtil.joinMapped(uidList, new Picker<Long, Object>() {
            @Override
            public Object pick(Long uid) {
                return String.valueOf(uid);
            }
        });
        ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(uidListStr, 2), new BaseAutoObserver<BaseResponse<MultiUserSimpleInfo>>(disposableBundle) {
            @Override
            public void onSuccess(BaseResponse<MultiUserSimpleInfo> response) {
                List<UserInfoMini> listData = new ArrayList<>();
                // A missing response, data or entries list counts as success with an empty list,
                // not as a failure.
                if (response == null || response.data == null || response.data.entries == null) {
                    if (onRequestDoneListener != null) {
                        onRequestDoneListener.onLoaded(listData);
                    }
                    return;
                }

                for (MultiUserSimpleInfo.Entry entry : response.data.entries) {
                    listData.add(entry.user_info);
                    // Each returned user is both listed and cached by its uid, replacing any older
                    // entry.
                    userCache.put(entry.user_info.uid, entry.user_info);
                }

                if (onRequestDoneListener != null) {
                    onRequestDoneListener.onLoaded(listData);
                }
            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                // On failure the cache is left untouched and only the listener is told.
                if (onRequestDoneListener != null) {
                    onRequestDoneListener.onFailed();
                }
            }
        });
    }

    public static void loadMiniUsers(Map<Long, UserInfoMini> userCache, DisposableBundle disposableBundle, List<Long> uidList, OnRequestDoneListener onRequestDoneListener) {
        String uidListStr = CollectionUtil.joinMapped(uidList, new Picker<Long, Object>() {
            @Override
            public Object pick(Long uid) {
                return String.valueOf(uid);
            }
        });
        // Same flow as loadUsers, but through the V2 endpoint, which returns a flat list.
        ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfoV2(uidListStr, 6), new BaseAutoObserver<BaseResponse<List<UserInfoMini>>>(disposableBundle) {
            @Override
            public void onSuccess(BaseResponse<List<UserInfoMini>> response) {
                List<UserInfoMini> listData = new ArrayList<>();
                // Null data is reported as an empty list.
                if (response == null || response.data == null) {
                    if (onRequestDoneListener != null) {
                        onRequestDoneListener.onLoaded(listData);
                    }
                    return;
                }

                for (UserInfoMini mini : response.data) {
                    listData.add(mini);
                    userCache.put(mini.uid, mini);
                }

                if (onRequestDoneListener != null) {
                    onRequestDoneListener.onLoaded(listData);
                }
            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                if (onRequestDoneListener != null) {
                    onRequestDoneListener.onFailed();
                }
            }
        });
    }


    public static void loadVoiceRoomUsers(DisposableBundle disposableBundle, List<Long> uidList, OnRequestDoneListener onRequestDoneListener) {
        // Uses the voice room engine's shared userInfoCache, so fetched users stay available to
        // later calls.
        loadUsersCached(VoiceRoomEngine.instance().userInfoCache, disposableBundle, uidList, onRequestDoneListener);
    }

    public static void loadUsersCached(Map<Long, UserInfoMini> userCache, DisposableBundle disposableBundle, List<Long> uidList, OnRequestDoneListener onRequestDoneListener) {
        List<UserInfoMini> cachedData = new ArrayList<>();
        List<Long> needRequestUids = new ArrayList<>();
        // Example: uids [1,2,3] with only 2 cached gives cachedData [user 2] and needRequestUids
        // [1,3]. A duplicate uid missing from the cache is requested twice.
        for (long uid : uidList) {
            UserInfoMini mini = userCache.get(uid);
            if (mini == null) {
                needRequestUids.add(uid);
            } else {
                cachedData.add(mini);
            }
        }

        // When nothing is missing, including an empty uidList, the listener gets the cached users
        // at once and no request is made.
        if (!CollectionUtil.isNotEmpty(needRequestUids)) {
            if (onRequestDoneListener != null) {
                onRequestDoneListener.onLoaded(cachedData);
            }
            return;
        }

        String uidListStr = CollectionUtil.joinMapped(needRequestUids, new Picker<Long, Object>() {
            @Override
            public Object pick(Long uid) {
                return String.valueOf(uid);
            }
        });

        ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfo(uidListStr, 2), new BaseAutoObserver<BaseResponse<MultiUserSimpleInfo>>(disposableBundle) {
            @Override
            public void onSuccess(BaseResponse<MultiUserSimpleInfo> response) {
                List<UserInfoMini> listData = new ArrayList<>();
                if (response != null && response.data != null && response.data.entries != null) {
                    for (MultiUserSimpleInfo.Entry entry : response.data.entries) {
                        listData.add(entry.user_info);
                        userCache.put(entry.user_info.uid, entry.user_info);
                    }

                    // Fetched users come first and cached ones after, so the order can differ from
                    // uidList. Cached users are added only when the response carries entries;
                    // otherwise the listener gets an empty list.
                    listData.addAll(cachedData);
                }

                if (onRequestDoneListener != null) {
                    onRequestDoneListener.onLoaded(listData);
                }

            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                // Failure reports only onFailed; users already found in the cache are not
                // delivered.
                if (onRequestDoneListener != null) {
                    onRequestDoneListener.onFailed();
                }
            }
        });
    }


    /**
     * Same flow as loadUsersCached, but through the V2 endpoint with a caller-chosen type
     * argument.
     */
    public static void loadMiniUsersCachedByType(int type, Map<Long, UserInfoMini> userCache, DisposableBundle disposableBundle,
                                                 List<Long> uidList, OnRequestDoneListener onRequestDoneListener) {
        List<UserInfoMini> cachedData = new ArrayList<>();
        List<Long> needRequestUids = new ArrayList<>();
        for (long uid : uidList) {
            UserInfoMini mini = userCache.get(uid);
            if (mini == null) {
                needRequestUids.add(uid);
            } else {
                cachedData.add(mini);
            }
        }

        if (!CollectionUtil.isNotEmpty(needRequestUids)) {
            if (onRequestDoneListener != null) {
                onRequestDoneListener.onLoaded(cachedData);
            }
            return;
        }

        String uidListStr = CollectionUtil.joinMapped(needRequestUids, new Picker<Long, Object>() {
            @Override
            public Object pick(Long uid) {
                return String.valueOf(uid);
            }
        });

        ApiHelper.request(WKNetWorkApi.getAccountService().getMultiUserSimpleInfoV2(uidListStr, type), new BaseAutoObserver<BaseResponse<List<UserInfoMini>>>(disposableBundle) {
            @Override
            public void onSuccess(BaseResponse<List<UserInfoMini>> response) {
                List<UserInfoMini> listData = new ArrayList<>();
                if (response != null && response.data != null) {
                    for (UserInfoMini mini : response.data) {
                        listData.add(mini);
                        userCache.put(mini.uid, mini);
                    }

                    // As in loadUsersCached, cached users follow the fetched ones and are added
                    // only when data is present.
                    listData.addAll(cachedData);
                }

                if (onRequestDoneListener != null) {
                    onRequestDoneListener.onLoaded(listData);
                }

            }

            @Override
            public void onFailure(NetworkThrowable networkThrowable) {
                if (onRequestDoneListener != null) {
                    onRequestDoneListener.onFailed();
                }
            }
        });
    }


}
